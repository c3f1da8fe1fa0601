package fr.zenberel.app.search.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.app.search.core.rest.dto.SearchItemDTO;
import fr.zenberel.modules.common.rest.dto.ResultDTO;

import java.util.List;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * a list of SearchItemDTO.
 */
public class ResultDTO_List_SearchItemDTO
    extends ResultDTO<List<SearchItemDTO>>
{

}
