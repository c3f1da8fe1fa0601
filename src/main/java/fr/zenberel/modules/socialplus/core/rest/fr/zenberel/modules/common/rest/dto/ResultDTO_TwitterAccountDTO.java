package fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.TwitterAccountDTO;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * TwitterAccountDTO.
 */
public class ResultDTO_TwitterAccountDTO
    extends ResultDTO<TwitterAccountDTO>
{

}
