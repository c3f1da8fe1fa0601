/*
 * Read-only comment holder with getters only. createdTime is kept as a String, unparsed, so
 * callers must parse it themselves.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * One comment under a post.
 */
public class FacebookCommentDTO {

    private String id;
    private String fromName;
    private String message;
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getFromName() {
        return fromName;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
