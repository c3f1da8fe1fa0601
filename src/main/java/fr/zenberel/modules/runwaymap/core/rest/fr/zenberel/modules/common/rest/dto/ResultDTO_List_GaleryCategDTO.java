package fr.zenberel.modules.runwaymap.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.runwaymap.core.rest.dto.GaleryCategDTO;

import java.util.List;

/**
 * Fixes the generic type so that the JSON converter reads the payload as GaleryCategDTOs.
 */
public class ResultDTO_List_GaleryCategDTO
    extends ResultDTO<List<GaleryCategDTO>>
{

}
