/*
 * Read-only account holder with getters only. name and screenName are kept separately;
 * profileImageUrl is a plain String, and the boxed followersCount may be null instead of zero.
 */
package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * The public card of an account.
 */
public class TwitterAccountDTO {

    private String id;
    private String name;
    private String screenName;
    private String profileImageUrl;
    private Integer followersCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }
}
