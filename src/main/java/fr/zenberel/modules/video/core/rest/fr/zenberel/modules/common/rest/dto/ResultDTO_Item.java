/*
 * Fixes ResultDTO's type to Item, so the JSON converter can read a playlist's infos.
 */
package fr.zenberel.modules.video.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.video.core.model.Item;

public class ResultDTO_Item
    extends ResultDTO<Item>
{

}
