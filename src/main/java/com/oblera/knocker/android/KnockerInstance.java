/*
 * Holds the state of one initialized SDK and connects Knocker's static calls to the parts that do
 * the work. Those parts are the preferences holding the push token, pluggable storage for received
 * notifications, trackers for received, read and dismissed events, a subscriber for server
 * requests, and the handlers that display notifications. The constructor reads everything from
 * KnockerConfig and finally requests the Firebase token. Received notifications are tracked and
 * stored, then routed to a per-service handler, the default handler or nowhere, together with the
 * foreground flag from ForegroundCheck. The base URL used for tracking and subscription can be
 * replaced at runtime.
 */
package com.oblera.knocker.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.oblera.knocker.android.api.subscribe.KnockerClientSubscriber;
import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback;
import com.oblera.knocker.android.model.KnockerNotification;
import com.oblera.knocker.android.storage.KnockerStorage;
import com.oblera.knocker.android.storage.KnockerStorageDB;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Holds the components and state of an initialized Knocker.
 */
class KnockerInstance {

    private static final String TAG = KnockerInstance.class.getSimpleName();

    private KnockerNotificationHandler defaultKnockerNotificationHandler;
    /**
     * Keyed by service id. A notification whose service id is a key here goes to that handler
     * instead of the default one. Knocker.setNotificationHandlerFor writes into this map directly.
     */
    private Map<String, KnockerNotificationHandler> knockerNotificationHandlerList;
    private FallbackNotificationHandler fallbackNotificationHandler = null;
    private KnockerTokenManagerCallback knockerTokenManagerCallback = null;

    private ForegroundCheck foregroundCheck;
    private KnockerTracking knockerTracking;
    private KnockerClientSubscriber knockerClientSubscriber;
    /**
     * Read at each tracking and subscription call, so a URL set through setKnockerUrl applies to
     * every later request.
     */
    private HttpUrl knockerUrl;
    private KnockerPreferences knockerPreferences;
    private KnockerStorage knockerStorage;

    KnockerInstance(Application application, KnockerConfig knockerConfig) {
        knockerUrl = knockerConfig.getBaseUrl();
        knockerPreferences = new KnockerPreferences(application);
        // Only the first call registers the shared lifecycle listener, however many instances are
        // created.
        foregroundCheck = ForegroundCheck.init(application);

        knockerTracking = new KnockerTracking(knockerConfig.getEventTrackers());

        // Storage defaults to the database-backed KnockerStorageDB when the config supplies none.
        if(knockerConfig.getKnockerStorage() == null) {
            knockerStorage = new KnockerStorageDB();
        } else {
            knockerStorage = knockerConfig.getKnockerStorage();
        }

        knockerClientSubscriber = new KnockerClientSubscriber();

        defaultKnockerNotificationHandler = knockerConfig.getDefaultKnockerNotificationHandler();
        knockerNotificationHandlerList = knockerConfig.getKnockerNotificationHandlerList();
        fallbackNotificationHandler = knockerConfig.getFallbackNotificationHandler();

        knockerTokenManagerCallback = knockerConfig.getKnockerTokenManagerCallback();

        initDeviceToken();
    }

    private void initDeviceToken() {
        // The token is requested asynchronously and marked as not Huawei. The success listener
        // goes through Knocker.onTokenRefresh, which reads the static instance, so it depends on
        // Knocker.init having assigned this object by the time the token arrives. It stores or
        // announces the token only when it differs from the saved one.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> Knocker.onTokenRefresh(token, Boolean.FALSE));
    }

    private KnockerNotificationHandler getDefaultKnockerNotificationHandler() {
        return defaultKnockerNotificationHandler;
    }

    void setDefaultKnockerNotificationHandler(KnockerNotificationHandler defaultKnockerNotificationHandler) {
        this.defaultKnockerNotificationHandler = defaultKnockerNotificationHandler;
    }

    Map<String, KnockerNotificationHandler> getKnockerNotificationHandlerList() {
        return knockerNotificationHandlerList;
    }

    FallbackNotificationHandler getFallbackNotificationHandler() {
        return fallbackNotificationHandler;
    }

    void setFallbackNotificationHandler(FallbackNotificationHandler fallbackNotificationHandler) {
        this.fallbackNotificationHandler = fallbackNotificationHandler;
    }

    KnockerTokenManagerCallback getKnockerTokenManagerCallback() {
        return knockerTokenManagerCallback;
    }

    void setKnockerTokenManagerCallback(KnockerTokenManagerCallback knockerTokenManagerCallback) {
        this.knockerTokenManagerCallback = knockerTokenManagerCallback;
    }


    HttpUrl getKnockerUrl() {
        return knockerUrl;
    }

    String getToken() {
        return knockerPreferences.getToken();
    }

    void saveToken(String token, Boolean isHuawei) {
        knockerPreferences.setToken(token, isHuawei);
    }

    Boolean isHuaweiToken() {
        return knockerPreferences.isHuaweiToken();
    }

    void clearTokenCache() {
        knockerPreferences.clearToken();
    }

    void setKnockerUrl(HttpUrl knockerUrl) {
        this.knockerUrl = knockerUrl;
    }

    void storeNotification(Context context, KnockerNotification knockerNotification) {
        knockerStorage.storeNotification(context, knockerNotification);
    }

    KnockerNotification getNotification(Context context, String notificationId) {
        return knockerStorage.getNotification(context, notificationId);
    }

    KnockerNotification getLastNotification(Context context) {
        return knockerStorage.getLastNotification(context);
    }

    void clearStorage(Context context) {
        knockerStorage.clear(context);
    }

    void handleNotificationReceived(Context context, KnockerNotification knockerNotification) {
        handleNotificationReceived(context, knockerNotification, true);
    }

    void handleNotificationReceived(Context context, KnockerNotification knockerNotification, boolean doTracking) {
        // With tracking on, trackers hear of the notification before it is stored. Snoozed
        // notifications re-shown from KnockerBroadcastReceiver pass false and skip both steps.
        if (doTracking) {
            knockerTracking.onNotificationReceived(context, getKnockerUrl(), knockerNotification);
            storeNotification(context, knockerNotification);
        }

        String notificationServiceId = knockerNotification.getServiceId();

        // Serve the notification to a specific handler if exists.
        if (getKnockerNotificationHandlerList().containsKey(notificationServiceId)) {
            KnockerNotificationHandler knockerNotificationHandler = getKnockerNotificationHandlerList().get(notificationServiceId);
            // The handler also gets whether an activity is on screen. For up to ForegroundCheck's
            // delay after the last pause, this still reads true.
            knockerNotificationHandler.handleNotificationReceived(context, knockerNotification, foregroundCheck.isForeground());

            // If not, serve it to the default handler if exists.
        } else if (getDefaultKnockerNotificationHandler() != null) {
            getDefaultKnockerNotificationHandler().handleNotificationReceived(context, knockerNotification, foregroundCheck.isForeground());

        } else {
            Log.d(TAG, "No handler set up");
        }
    }

    <KnockerRemoteMessage> void handleNotificationReceived(Context context, KnockerRemoteMessage remoteMessage) {
        // The type parameter accepts any type, so both the Firebase and the Huawei messages that
        // failed extraction in Knocker land here. A KnockerNotification argument selects the more
        // specific overload above instead.
        if (getFallbackNotificationHandler() != null) {
            getFallbackNotificationHandler().handleNotification(context, remoteMessage, foregroundCheck.isForeground());
        } else {
            Log.d(TAG, "No default handler for unknown notifications");
        }
    }

    void handleNotificationRead(Context context, KnockerNotification knockerNotification) {
        knockerTracking.onNotificationRead(context, getKnockerUrl(), knockerNotification);
    }

    void handleNotificationDismissed(Context context, KnockerNotification knockerNotification) {
        // Unlike reads, dismissals go only to the event trackers, and no base URL is passed.
        knockerTracking.onNotificationDismissed(context, knockerNotification);
    }

    void subscribeUser(String userId, String notificationServiceId, String token, String expectedNotificationTag, KnockerRequestCallback callback) {
        // Uses whatever base URL is current at call time. The token arrives as null from the
        // shorter subscribeUser overloads in Knocker and is passed on as given.
        knockerClientSubscriber.subscribe(getKnockerUrl(), userId, notificationServiceId, token, expectedNotificationTag, callback);
    }

    void unsubscribeUser(String userId, String notificationServiceId, String expectedNotificationTag, KnockerRequestCallback callback) {
        knockerClientSubscriber.unsubscribe(getKnockerUrl(), userId, notificationServiceId, expectedNotificationTag, callback);
    }

    /**
     * Utility class to save some values with the {@link SharedPreferences} API.
     */
    private static class KnockerPreferences {

        private static final String PREFERENCES_FILE = "knocker";

        private static final String TOKEN = "token";
        private static final String IS_FROM_HUAWEI = "huawei";

        private final SharedPreferences preferences;

        KnockerPreferences(Context context) {
            // Opens the preferences file named by PREFERENCES_FILE from the application context,
            // in private mode.
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        }

        /**
         * Get the last stored token.
         *
         * @return The last stored token.
         */
        String getToken() {
            // An empty string means no token is saved yet. Knocker.saveToken treats it that way
            // and reports the next token as generated rather than refreshed.
            return preferences.getString(TOKEN, "");
        }

        Boolean isHuaweiToken() {
            return preferences.getBoolean(IS_FROM_HUAWEI, false);
        }

        /**
         * Store the new token.
         *
         * @param token The new token.
         */
        void setToken(String token, Boolean isHuawei) {
            // The token and the Huawei flag are written in two separate edits. apply updates the
            // in-memory values at once and writes them to disk in the background.
            preferences.edit().putString(TOKEN, token).apply();
            preferences.edit().putBoolean(IS_FROM_HUAWEI, isHuawei).apply();
        }

        /**
         * Clear the stored token so we force a new generation.
         */
        void clearToken() {
            // Only the token is removed; the Huawei flag keeps its last value until the next
            // setToken.
            preferences.edit().remove(TOKEN).apply();
        }
    }
}
