/*
 * Sends named events to Swrve through the static SwrveSDK calls and handles Swrve push
 * notifications. init creates the SDK instance on the EU stack unless the device model is the
 * Calypso AppCrawler; a failed creation is logged and leaves swrve null, after which events are
 * dropped. Events, property views, list views, phone calls and contacts send only the event name,
 * preceded by a user attribute update whenever the stored user id differs from the last one sent.
 * Clicks are not sent. A push payload may replay an event and open Home at a deep link.
 */
package com.pelvoria.lantevex.v5.tracker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvoria.lantevex.v5.home.view.Home;
import com.pelvoria.lantevex.v5.throwables.InitializationFailedThrowable;
import com.crashlytics.android.Crashlytics;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.utils.tracker.BaseTracker;
import com.swrve.sdk.ISwrve;
import com.swrve.sdk.SwrveSDK;
import com.swrve.sdk.config.SwrveConfig;
import com.swrve.sdk.config.SwrveStack;
import com.swrve.sdk.gcm.ISwrvePushNotificationListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwrveTracker extends BaseTracker {

    /**
     * Bundle keys read from a push payload.
     */
    public static final String PUSH_KEY_EVENT = "event";
    public static final String PUSH_KEY_DEEPLINK = "deeplink";

    /**
     * Attribute names used in the user update sent by updateUserProperties.
     */
    public static final String ATTRIBUTE_IS_LOGGED_IN = "isLoggedIn";
    public static final String ATTRIBUTE_USER_ID = "userId";
    public static final String ATTRIBUTE_USER_TYPE_ID = "userTypeId";
    public static final String ATTRIBUTE_USER_NAME = "userName";

    /**
     * Device model on which Swrve is not started, so no events are sent from that device.
     */
    public static final String CALYPSO_APP_CRAWLER = "Calypso AppCrawler";

    /**
     * Non-null only after SwrveSDK.createInstance succeeds; isTrackerValid uses it as the gate for
     * sending.
     */
    private ISwrve swrve;
    private int swrveAppId;
    private String swrveApiKey;

    /**
     * Last user id sent to Swrve; it starts null, so the first event always triggers a user
     * update.
     */
    private String currentUserId;

    public SwrveTracker(int appId, String apiKey) {
        this.swrveAppId = appId;
        this.swrveApiKey = apiKey;
    }

    @Override
    public void init(Application application) {
        super.init(application);

        // Skipping creation here leaves swrve null, and every send path then does nothing.
        if (!Build.MODEL.equals(CALYPSO_APP_CRAWLER)) {
            try {
                SwrveConfig config = new SwrveConfig();
                config.setSelectedStack(SwrveStack.EU);
                config.setSenderId("YOUR_GCM_SENDER_ID");

                swrve = SwrveSDK.createInstance(application, swrveAppId, swrveApiKey, config);

                // The push listener is registered only after the instance is created, inside the
                // same try.
                setPushNotificationListener(application);

            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught; swrve stays null when it is thrown.
                Crashlytics.logException(new InitializationFailedThrowable("Error initializing Swrve SDK", e));
            }
        }

    }

    /**
     * Clicks are handled only by the base class and are not sent to Swrve.
     */
    @Override
    public void trackClick(Context context, String eventName) {
        super.trackClick(context, eventName);
    }

    @Override
    public void trackEvent(Context context, String eventName) {
        super.trackEvent(context, eventName);
        sendSwrveEvent(context, eventName);
    }

    private void sendSwrveEvent(Context context, String eventName) {

        // Both checks must pass: a missing SDK instance or a rejected name sends neither the user
        // update nor the event.
        if (isTrackerValid() && isEventNameValid(eventName)) {
            updateUserProperties();
            SwrveSDK.event(eventName);
        }
    }

    private boolean isTrackerValid() {
        return swrve != null;
    }

    private boolean isEventNameValid(String eventName) {
        // Empty event names and names containing "-" are not sent
        return !StringUtils.isEmpty(eventName) && !eventName.contains("-");
    }

    private void updateUserProperties() {
        String userId = UserGuestConstant.getUserId();
        String userTypeId = UserGuestConstant.getClientTypeId();
        String userName = UserGuestConstant.getName();
        // Example: when logged out, the id "" differs from the initial null, so isLoggedIn=false
        // is sent once; after login the new id triggers another update; repeated events with the
        // same id send none.
        if (!userId.equals(currentUserId)) {
            // An empty id counts as logged out; the empty id is still sent as userId.
            boolean isLoggedIn = !TextUtils.isEmpty(userId);
            Map<String, String> attributes = new HashMap<>();
            attributes.put(ATTRIBUTE_IS_LOGGED_IN, String.valueOf(isLoggedIn));
            attributes.put(ATTRIBUTE_USER_ID, userId);
            attributes.put(ATTRIBUTE_USER_TYPE_ID, userTypeId);
            attributes.put(ATTRIBUTE_USER_NAME, userName);
            SwrveSDK.userUpdate(attributes);
            // Updated only after a successful userUpdate call, so an exception there leaves the
            // update pending for the next event.
            currentUserId = userId;
        }
    }


    @Override
    public void trackPropertyView(Context context, String eventName, Property property) {
        super.trackPropertyView(context, eventName, property);
        sendSwrveEvent(context, eventName);
    }

    @Override
    public void trackListView(Context context, String eventName, List<ListItemProperty> properties, String keyValueParameters) {
        super.trackListView(context, eventName, properties, keyValueParameters);
        sendSwrveEvent(context, eventName);
    }

    @Override
    public void trackPhoneCall(Context context, String eventName, String propertyId, String price, String offerTypeId) {
        super.trackPhoneCall(context, eventName, propertyId, price, offerTypeId);
        sendSwrveEvent(context, eventName);
    }

    @Override
    public void trackContact(Context context, String eventName, String propertyId, String email, String price, String offerTypeId) {
        super.trackContact(context, eventName, propertyId, email, price, offerTypeId);
        sendSwrveEvent(context, eventName);
    }

    /**
     * The context is kept by the listener, so it should be the application context, as init
     * passes; that is also why FLAG_ACTIVITY_NEW_TASK is needed when starting Home from outside an
     * activity.
     */
    public void setPushNotificationListener(final Context context) {
        SwrveSDK.setPushNotificationListener(new ISwrvePushNotificationListener() {
            @Override
            public void onPushNotification(Bundle bundle) {
                // Bundle values are cast to String, so a non-string value under either key would
                // throw ClassCastException.
                String event = (String) bundle.get(PUSH_KEY_EVENT);
                if (!TextUtils.isEmpty(event)) {
                    SwrveSDK.event(event);
                }

                // The event and the deep link are handled independently, so one payload may carry
                // either, both or neither.
                String deeplink = (String) bundle.get(PUSH_KEY_DEEPLINK);
                if (!TextUtils.isEmpty(deeplink)) {
                    Intent deeplinkIntent = new Intent(context, Home.class);
                    deeplinkIntent.setData(Uri.parse(deeplink));
                    // SINGLE_TOP delivers the link to an existing Home at the top of the task
                    // instead of stacking a new one.
                    deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(deeplinkIntent);
                }
            }
        });
    }
}
