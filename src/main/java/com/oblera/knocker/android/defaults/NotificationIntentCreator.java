package com.oblera.knocker.android.defaults;

import android.content.Context;
import android.content.Intent;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * The intent a tap on the notification opens; null for none.
 */
public interface NotificationIntentCreator {
    Intent createIntent(Context context, KnockerNotification knockerNotification, boolean isInForeground);
}
