package fr.zenberel.modules.common.webcam.core.rest.dto;

/**
 * A webcam as the CMS gives it: {"name": ..., "url": the image URL}.
 */
public class WebcamItemDTO {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
