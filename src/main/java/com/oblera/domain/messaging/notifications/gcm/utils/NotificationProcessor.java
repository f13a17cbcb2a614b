/*
 * Turns a push payload Bundle into a MessagingNotification and hands it to the NotificationCenter,
 * but only when the payload's entry under the configured push key equals the configured push
 * value. Every other payload is logged and ignored. The return value tells the caller whether the
 * center received a notification.
 */
package com.oblera.domain.messaging.notifications.gcm.utils;

import android.os.Bundle;
import android.util.Log;

import com.oblera.domain.messaging.MessagingConfiguration;
import com.oblera.domain.messaging.notifications.MessagingNotification;
import com.oblera.domain.messaging.notifications.NotificationCenter;

public class NotificationProcessor {

    private static final String TAG = NotificationProcessor.class.getSimpleName();
    private static final String FROM_USER_NAME = "fromUserName";
    private static final String MESSAGE = "message";
    private static final String TO_USER_ID = "toUserId";
    private final NotificationCenter notificationCenter;

    public NotificationProcessor(NotificationCenter notificationCenter) {
        this.notificationCenter = notificationCenter;
    }

    /**
     * Only the Bundle decides the outcome; the from argument is not read.
     */
    public boolean processNotification(final String from, final Bundle data) {
        final String key = MessagingConfiguration.getMessagingPushKey();
        final String value = MessagingConfiguration.getMessagingPushValue();
        final String pushType = data.getString(key);
        boolean processed = false;
        // The configured value is the receiver of equals, so a payload without the key (getString
        // gives null) is skipped, not an error.
        if (!value.equals(pushType)) Log.d(TAG, "processNotification: Notification not processed.");
        else {
            // Bundle.getString gives null for an absent entry, and such nulls reach the builder as
            // they are.
            final MessagingNotification messagingNotification = MessagingNotification
                    .builder()
                    .withMessage(data.getString(MESSAGE))
                    .withFromUserName(data.getString(FROM_USER_NAME))
                    .withToUserName(data.getString(TO_USER_ID))
                    .build();
            notificationCenter.processNotification(messagingNotification);
            // Set only after the center has taken the notification, so an exception from it
            // propagates and no true is returned.
            processed = true;
            Log.d(TAG, "processNotification: The notification has been processed successfully.");
        }
        return processed;
    }
}
