package fr.zenberel.modules.common.notification.core.rest.dto;

/**
 * A push message sent to the app's users, as the CMS gives it.
 */
public class PushMessageDTO {
}
