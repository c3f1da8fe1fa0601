/*
 * Read-only account holder with getters only. profilePicture is a plain String and may be null.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * The public card of an account.
 */
public class InstagramUserDTO {

    private String id;
    private String username;
    private String fullName;
    private String profilePicture;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
