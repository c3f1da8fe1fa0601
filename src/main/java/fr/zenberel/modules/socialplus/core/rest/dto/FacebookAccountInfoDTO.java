/*
 * Read-only holder with getters only and no setters or constructor arguments. The boxed likes
 * count may be null rather than zero.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * The public card of a page.
 */
public class FacebookAccountInfoDTO {

    private String id;
    private String name;
    private String about;
    private Integer likes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbout() {
        return about;
    }

    public Integer getLikes() {
        return likes;
    }
}
