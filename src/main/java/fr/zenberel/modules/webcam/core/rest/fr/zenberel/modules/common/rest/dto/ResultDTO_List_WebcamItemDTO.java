package fr.zenberel.modules.webcam.core.rest.fr.zenberel.modules.common.rest.dto;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.webcam.core.rest.dto.WebcamItemDTO;

import java.util.List;

/**
 * Concrete subclass that fixes the generic type, so that the JSON converter reads the payload as
 * a list of WebcamItemDTO.
 */
public class ResultDTO_List_WebcamItemDTO
    extends ResultDTO<List<WebcamItemDTO>>
{

}
