package fr.zenberel.modules.common.notification.core.rest.dto;

/**
 * A push message sent to the app's users, as the CMS gives it.
 */
public class PushMessageDTO {

    private Long id;
    private String message;

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
