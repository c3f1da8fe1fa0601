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

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
