package fr.zenberel.modules.common.notification.core;

import fr.zenberel.modules.common.BuildConfig;
import fr.zenberel.modules.common.notification.core.rest.RestClientProxy;
import fr.zenberel.modules.common.notification.core.rest.dto.PushMessageDTO;
import fr.zenberel.modules.common.rest.exception.RestException;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * The push messages that the CMS sent to the app's users.
 */
@EBean
public class NotificationManager {

    @Bean
    RestClientProxy restClient;

    /**
     * Fetches the app's push messages (blocking: call it in the background).
     */
    public List<PushMessageDTO> getPushMessages() throws RestException {
        return restClient.getPushMessages(BuildConfig.APP_ID);
    }
}
