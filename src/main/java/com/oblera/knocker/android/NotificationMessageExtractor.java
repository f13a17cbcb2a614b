package com.oblera.knocker.android;

import com.google.firebase.messaging.RemoteMessage;
import com.oblera.knocker.android.exceptions.NonValidNotificationException;
import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Reads a Knocker notification from a push message's data; throws NonValidNotificationException
 * when the data is not a Knocker notification.
 */
class NotificationMessageExtractor {

    KnockerNotification extract(RemoteMessage remoteMessage) throws NonValidNotificationException {
        return KnockerNotification.fromData(remoteMessage.getData());
    }

    KnockerNotification extractHuawei(com.huawei.hms.push.RemoteMessage remoteMessage) throws NonValidNotificationException {
        return KnockerNotification.fromData(remoteMessage.getData());
    }
}
