/*
 * Declares an empty public class with no fields or methods.
 */
package com.oblera.domain.messaging.ui.notification.model;

public class NotificationMessage_$$ExternalSynthetic0 {
}
