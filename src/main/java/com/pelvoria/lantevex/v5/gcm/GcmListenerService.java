/*
 * Takes an incoming push intent and turns it into a notification. It runs only when the push has a
 * non-empty type and its device token is either "demo" or the token stored for this device. In
 * that case it logs a receive event and builds an intent that opens Home. It then passes both
 * intents to the handler the factory picks for that type. A push whose token matches neither is
 * only logged as inactive, and a push with no type is dropped without any log.
 */
package com.pelvoria.lantevex.v5.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;

import com.pelvoria.lantevex.v5.gcm.Notifications.LantevexNotification;
import com.pelvoria.lantevex.v5.gcm.Notifications.NotificationFactory;
import com.pelvoria.lantevex.v5.home.view.Home;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class GcmListenerService extends IntentService {

    private static final String TAG = "GcmListenerService";
    private static final String PUSH_TYPE = "pushType";
    private static final String DEVICE_TOKEN = "deviceToken";
    private static final String TITLE = "Title";
    private static final String SUBTITLE = "Subtitle";
    private static final String PUSH_RECEIVE = "PushReceive_";
    private static final String PUSH_RECEIVE_INACTIVE = "PushReceive_Inactive";
    private static final String DEMO = "demo";

    /**
     * One factory per service instance, and it builds all its handlers in its constructor, so
     * every push handled here reuses the same handler objects.
     */
    private NotificationFactory notificationFactory = new NotificationFactory();

    public GcmListenerService() {
        super(TAG);
    }

    public GcmListenerService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The "" default sends a missing type extra down the same skip path as an empty one.
        String pushType = intent.getExtras().getString(PUSH_TYPE, "");

        if (pushType != null && !pushType.equals("")) {
            String deviceToken = intent.getExtras().getString(DEVICE_TOKEN);

            // The "demo" token passes whatever token this device has stored; any other token must
            // equal the stored one exactly.
            if (DEMO.equals(deviceToken) || UserGuestConstant.getDeviceToken(this).equals(deviceToken)) {
                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);
                CharSequence contentTitle = intent.getExtras().getString(TITLE);
                CharSequence contentText = intent.getExtras().getString(SUBTITLE);

                // The event name is the prefix plus the raw type, e.g. "PushReceive_Blog" for a
                // Blog push.
                Answers.getInstance().logCustom(new CustomEvent(PUSH_RECEIVE + pushType));

                Intent notificationIntent = new Intent(this, Home.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The uptime-based URI gives each intent distinct data, so two notification
                // intents that differ only in extras do not compare as equal intents.
                notificationIntent.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime()));

                // A type with no entry in the factory gets the base handler, whose show does
                // nothing.
                LantevexNotification notification = notificationFactory.provideNotification(pushType);

                notification.show(this, mNotificationManager, contentTitle, contentText, intent, notificationIntent);
            } else {
                Answers.getInstance().logCustom(new CustomEvent(PUSH_RECEIVE_INACTIVE));
            }
        }
    }
}
