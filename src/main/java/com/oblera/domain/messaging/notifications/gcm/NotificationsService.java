/*
 * Receives each GCM push message and hands its sender and payload to the NotificationProcessor
 * that a subclass supplies, so a subclass only chooses the processor.
 */
package com.oblera.domain.messaging.notifications.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.oblera.domain.messaging.notifications.gcm.utils.NotificationProcessor;

@Deprecated
public abstract class NotificationsService extends GcmListenerService {

    public NotificationsService() {

    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // provideNotificationProcessor is called on every message, and the boolean the processor
        // returns is dropped here.
        provideNotificationProcessor().processNotification(from, data);
    }

    protected abstract NotificationProcessor provideNotificationProcessor();
}
