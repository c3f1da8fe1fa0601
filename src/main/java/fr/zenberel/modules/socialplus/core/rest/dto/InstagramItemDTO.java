/*
 * Read-only media holder with getters only. imageUrl and link are plain Strings, and the boxed
 * likes count may be null instead of zero.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * One recent media of an account.
 */
public class InstagramItemDTO {

    private String id;
    private String caption;
    private String imageUrl;
    private String link;
    private Integer likes;

    public String getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public Integer getLikes() {
        return likes;
    }
}
