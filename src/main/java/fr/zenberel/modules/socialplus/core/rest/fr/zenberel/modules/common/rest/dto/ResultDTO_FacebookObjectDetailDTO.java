package fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookObjectDetailDTO;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * FacebookObjectDetailDTO.
 */
public class ResultDTO_FacebookObjectDetailDTO
    extends ResultDTO<FacebookObjectDetailDTO>
{

}
