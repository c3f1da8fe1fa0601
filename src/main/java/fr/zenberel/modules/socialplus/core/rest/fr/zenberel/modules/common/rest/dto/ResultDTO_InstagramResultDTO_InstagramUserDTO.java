package fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramUserDTO;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * {@code InstagramResultDTO<InstagramUserDTO>}.
 */
public class ResultDTO_InstagramResultDTO_InstagramUserDTO
    extends ResultDTO<InstagramResultDTO<InstagramUserDTO>>
{

}
