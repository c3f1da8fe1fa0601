package fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookImageDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookResultDTO;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * {@code FacebookResultDTO<FacebookImageDTO>}.
 */
public class ResultDTO_FacebookResultDTO_FacebookImageDTO
    extends ResultDTO<FacebookResultDTO<FacebookImageDTO>>
{

}
