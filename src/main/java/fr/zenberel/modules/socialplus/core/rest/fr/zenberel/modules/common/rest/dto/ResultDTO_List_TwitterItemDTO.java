package fr.zenberel.modules.socialplus.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.TwitterItemDTO;

import java.util.List;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * a list of TwitterItemDTO.
 */
public class ResultDTO_List_TwitterItemDTO
    extends ResultDTO<List<TwitterItemDTO>>
{

}
