/*
 * Screens GCM receive broadcasts before the parent GcmReceiver sees them. A push with a non-empty
 * "_p" extra is redirected to the Swrve intent service. A push whose push_type is
 * communication_center, in any letter case, goes to the messaging notification processor. Every
 * other push, and every other action, is passed on to the parent receiver.
 */
package com.pelvoria.lantevex.v5.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.gcm.GcmReceiver;
import com.swrve.sdk.SwrveHelper;

import java.util.HashMap;
import java.util.Map;

public class SwrveIdentifyPushesGcmReceiver extends GcmReceiver {

    private static final String COMMUNICATION_CENTER = "communication_center";
    private static final String PUSH_TYPE_COMCENTER = "push_type";

    private static final String PUSH_SWRVE = "PushReceive_SWRVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stays false unless a branch claims the intent, so any unclaimed intent reaches
        // super.onReceive.
        boolean intercepted = false;
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String pushType = extras.getString(PUSH_TYPE_COMCENTER, "");
                // "_p" is checked before push_type, so a push carrying both goes to Swrve.
                Object swrvePayload = extras.get("_p");
                // The extra may be of any type, so it is compared by its string form.
                final String swrvePayloadAsString = swrvePayload != null ? swrvePayload.toString() : null;
                if (!SwrveHelper.isNullOrEmpty(swrvePayloadAsString)) {
                    intercepted = interceptSwrveNotification(context, intent);
                } else if (COMMUNICATION_CENTER.equalsIgnoreCase(pushType)) {
                    intercepted = interceptMessagingNotification(context, intent);
                }
            }
        }
        if (!intercepted) {
            super.onReceive(context, intent);
        }

    }

    private boolean interceptMessagingNotification(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Map<String, String> data = new HashMap<>();
        // Every extra is copied as its string form, and a null value stays null in the map.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            data.put(key, value != null ? value.toString() : null);
        }
        String knockerNotificationId = data.get("knockerNotificationId");
        MessagingServiceLocator.getInstance(context).provideNotificationProcessor(context)
                .processNotification(data, data.get("message"), knockerNotificationId != null ? knockerNotificationId : "");
        // This returns true in every case, so these pushes never reach the parent receiver.
        return true;
    }

    private boolean interceptSwrveNotification(Context context, Intent intent) {
        // The Swrve receive event is logged before the intent is redirected.
        Answers.getInstance().logCustom(new CustomEvent(PUSH_SWRVE));
        return interceptIntent(context, intent, "com.swrve.sdk.gcm.SwrveGcmIntentService");
    }

    private boolean interceptIntent(Context context, Intent intent, String swrveDefaultIntentService) {
        ComponentName comp = new ComponentName(context.getPackageName(), swrveDefaultIntentService);

        // Setting the component makes the same intent, extras included, an explicit service
        // intent. It targets the named class in this app's package.
        intent.setComponent(comp);
        context.startService(intent);
        return true;
    }
}
