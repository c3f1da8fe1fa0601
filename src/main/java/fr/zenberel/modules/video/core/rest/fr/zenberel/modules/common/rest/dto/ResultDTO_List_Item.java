/*
 * Fixes ResultDTO's type to a list of Item, so the JSON converter can read a channel's items.
 */
package fr.zenberel.modules.video.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.video.core.model.Item;

import java.util.List;

public class ResultDTO_List_Item
    extends ResultDTO<List<Item>>
{

}
