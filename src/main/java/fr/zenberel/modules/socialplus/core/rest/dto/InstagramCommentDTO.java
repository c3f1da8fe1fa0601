/*
 * Read-only comment holder with getters only. It carries the author's username but no timestamp.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * One comment under a media.
 */
public class InstagramCommentDTO {

    private String id;
    private String username;
    private String text;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }
}
