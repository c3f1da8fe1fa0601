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

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
