/*
 * Builds a new notification manager on each getInstance_ call and gives it its own REST proxy made
 * from the same context; rebind builds a fresh proxy for the new context.
 */
package fr.zenberel.modules.common.notification.core;

import android.content.Context;

import fr.zenberel.modules.common.notification.core.rest.RestClientProxy_;

public final class NotificationManager_
    extends NotificationManager
{

    private Context context_;

    private NotificationManager_(Context context) {
        context_ = context;
        init_();
    }

    public static NotificationManager_ getInstance_(Context context) {
        return new NotificationManager_(context);
    }

    private void init_() {
        restClient = RestClientProxy_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
