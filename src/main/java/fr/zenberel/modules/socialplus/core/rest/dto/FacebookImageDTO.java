package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * One picture of a page or post at the size asked.
 */
public class FacebookImageDTO {

    private String url;
    private Integer width;
    private Integer height;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
