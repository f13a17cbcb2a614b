/*
 * Provides a demo button that fires three test notifications on each tap. One is built in the app
 * through WearablesNotifications. The other two are handed to GcmListenerService as if they were
 * received push messages. Look and click wiring come from BtnTextImage, whose click listener calls
 * executeAction. The two service intents carry fixed demo extras plus the push-receive action, so
 * the service handles them the same way as a delivered message.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v5.gcm.GcmListenerService;
import com.pelvoria.lantevex.v5.home.view.Home;
import com.pelvoria.lantevex.v5.wearables.notifications.WearablesNotifications;

public class BtnSendWearablesNotifications extends BtnTextImage {

    public BtnSendWearablesNotifications(Context context) {
        super(context);
    }

    public BtnSendWearablesNotifications(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public void destroy() {

        super.destroy();
    }

    @Override
    public void executeAction(View view) {

        // The base implementation is an empty hook. The three sends that follow run in order, but
        // none waits for the previous one to finish.
        super.executeAction(view);
        sendWearablesNotifications();
        sendInfoWebView();
        sendDemands();
    }

    private void sendWearablesNotifications() {

        // Compat wrapper obtained from the view's context and handed on to WearablesNotifications
        // together with the tap intent.
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(getContext());

        Intent notiIntent = new Intent(getContext(), Home.class);
        notiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The data URI ends with the current elapsed-realtime milliseconds. Each tap therefore
        // yields an intent with different data, so Intent.filterEquals does not treat it as
        // matching an earlier one.
        notiIntent.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime()));
        // The new instance is not stored anywhere, so whatever it does with the manager and intent
        // must happen inside its constructor.
        new WearablesNotifications(null, getContext(), mNotificationManager, notiIntent, "Demo", "Demo", true);
    }

    private void sendInfoWebView() {
        // Simulates a received push of type "Web" with title, subtitle and URL extras. The c2dm
        // RECEIVE action plus startService deliver it directly to GcmListenerService inside this
        // app.
        Intent msgIntentDemandaNotificationDemo = new Intent(getContext(), GcmListenerService.class);
        msgIntentDemandaNotificationDemo.putExtra("deviceToken", "demo");
        msgIntentDemandaNotificationDemo.putExtra("pushType", "Web");
        msgIntentDemandaNotificationDemo.putExtra("Title", "Casademo");
        msgIntentDemandaNotificationDemo.putExtra("Subtitle", "Que te parece una app pa casademo alquiler");
        msgIntentDemandaNotificationDemo.putExtra("Url", "http://www.casademo.example");
        msgIntentDemandaNotificationDemo.setAction("com.google.android.c2dm.intent.RECEIVE");
        getContext().startService(msgIntentDemandaNotificationDemo);
    }

    private void sendDemands() {
        // Simulates a "Demand" push with empty title and subtitle. Every extra is a String,
        // including the numeric-looking NotificationId and OfferTypeId.
        Intent msgIntentDemandaNotificationDemo = new Intent(getContext(), GcmListenerService.class);
        msgIntentDemandaNotificationDemo.putExtra("deviceToken", "demo");
        msgIntentDemandaNotificationDemo.putExtra("pushType", "Demand");
        msgIntentDemandaNotificationDemo.putExtra("Title", "");
        msgIntentDemandaNotificationDemo.putExtra("Subtitle", "");
        msgIntentDemandaNotificationDemo.putExtra("NotificationId", "111111");
        msgIntentDemandaNotificationDemo.putExtra("OfferTypeId", "1");
        msgIntentDemandaNotificationDemo.setAction("com.google.android.c2dm.intent.RECEIVE");
        getContext().startService(msgIntentDemandaNotificationDemo);

    }
}
