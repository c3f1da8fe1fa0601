/*
 * Read-only post holder with getters only. picture and link are plain Strings, not URLs, and
 * createdTime is kept unparsed. Any field may be null.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * One post of a page.
 */
public class FacebookItemDTO {

    private String id;
    private String message;
    private String picture;
    private String link;
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
