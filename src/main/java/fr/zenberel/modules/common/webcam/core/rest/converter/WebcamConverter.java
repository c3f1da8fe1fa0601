package fr.zenberel.modules.common.webcam.core.rest.converter;

import fr.zenberel.modules.common.webcam.WebcamItem;
import fr.zenberel.modules.common.webcam.core.rest.dto.WebcamItemDTO;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * Maps the CMS webcams to model objects, keeping their order.
 */
@EBean
public class WebcamConverter {

    /**
     * A null input gives an empty list.
     */
    public ArrayList<WebcamItem> fromDTO(List<WebcamItemDTO> dtos) {
        ArrayList<WebcamItem> webcams = new ArrayList<WebcamItem>();
        if (dtos != null) {
            for (WebcamItemDTO dto : dtos) {
                webcams.add(new WebcamItem(dto.getName(), dto.getUrl()));
            }
        }
        return webcams;
    }
}
