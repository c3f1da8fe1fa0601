/*
 * Concrete subtype of the result wrapper with its list type fixed, so one class literal carries
 * the full generic type.
 */
package fr.zenberel.modules.common.notification.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.notification.core.rest.dto.PushMessageDTO;
import fr.zenberel.modules.common.rest.dto.ResultDTO;

import java.util.List;

public class ResultDTO_List_PushMessageDTO
    extends ResultDTO<List<PushMessageDTO>>
{

}
