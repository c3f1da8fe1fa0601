/*
 * Read-only holder of an object's id, name, description and link, with getters only and no setters
 * or constructor.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * One object (post, photo, event) in detail.
 */
public class FacebookObjectDetailDTO {

    private String id;
    private String name;
    private String description;
    private String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
