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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
