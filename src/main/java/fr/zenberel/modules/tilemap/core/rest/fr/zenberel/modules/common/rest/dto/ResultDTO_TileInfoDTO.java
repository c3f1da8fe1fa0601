package fr.zenberel.modules.tilemap.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.tilemap.core.rest.dto.TileInfoDTO;

/**
 * Fixes the generic type so that the JSON converter reads the payload as a TileInfoDTO.
 */
public class ResultDTO_TileInfoDTO
    extends ResultDTO<TileInfoDTO>
{

}
