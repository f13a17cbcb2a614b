/*
 * Subclasses LantevexNotification with only a public no-argument constructor and adds no
 * behaviour.
 */
package com.pelvoria.lantevex.v5.fcm.notification;

import com.zalsafen.lantevex.notifications.receiver.LantevexNotification;

final class EmptyLantevexNotification extends LantevexNotification {
    public EmptyLantevexNotification() {
    }
}
