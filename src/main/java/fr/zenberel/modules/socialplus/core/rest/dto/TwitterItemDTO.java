/*
 * Read-only message holder with getters only. createdAt is kept as an unparsed String.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * One message of a timeline.
 */
public class TwitterItemDTO {

    private String id;
    private String text;
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
