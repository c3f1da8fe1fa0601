package fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookAccountInfoDTO;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * FacebookAccountInfoDTO.
 */
public class ResultDTO_FacebookAccountInfoDTO
    extends ResultDTO<FacebookAccountInfoDTO>
{

}
