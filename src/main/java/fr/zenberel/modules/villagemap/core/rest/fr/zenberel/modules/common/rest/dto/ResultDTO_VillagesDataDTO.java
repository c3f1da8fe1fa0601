/*
 * Binds ResultDTO to VillagesDataDTO as a concrete class usable as a RestTemplate response type.
 */
package fr.zenberel.modules.villagemap.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.villagemap.core.rest.dto.VillagesDataDTO;

public class ResultDTO_VillagesDataDTO
    extends ResultDTO<VillagesDataDTO>
{

}
