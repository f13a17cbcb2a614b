package com.oblera.knocker.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.RemoteMessage;
import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback;
import com.oblera.knocker.android.exceptions.NonValidNotificationException;
import com.oblera.knocker.android.model.KnockerNotification;

import okhttp3.HttpUrl;

/**
 * Main class to initialize and interact with the different Knocker components.
 */
public final class Knocker {

    private static final String TAG = Knocker.class.getSimpleName();

    /**
     * Extra used to store the notification id in intent extras.
     */
    public static final String EXTRA_NOTIFICATION_ID = "knocker_notification_id";
    /**
     * Extra used to store the notification id to be read in intent extras.
     */
    public static final String EXTRA_NOTIFICATION_READ_ID = "knocker_notification_read_id";
    /**
     * Extra used to store the notification id to be dismissed in intent extras.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final String EXTRA_NOTIFICATION_DISMISSED_ID = "knocker_notification_dismissed_id";
    /**
     * Extra used to store the notification id to be snoozed in intent extras.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final String EXTRA_NOTIFICATION_SNOOZED_ID = "knocker_notification_snoozed_id";
    /**
     * Extra used to store the notification snoozed time in intent extras.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final String EXTRA_NOTIFICATION_SNOOZED_TIME = "knocker_notification_snoozed_time";

    /**
     * Request code passed to the Play Services error dialog. The activity gets it back in
     * onActivityResult when the user acts on the dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Null until init runs. Every method that calls checkInitialized throws IllegalStateException
     * before then.
     */
    private static KnockerInstance instance;

    private Knocker() {
        // Not meant to be instantiate
    }

    /**
     * Initialize the Knocker SDK. We recommend to us it inside Application on the onCreate method.
     *
     * @param application The Application that is running inside the app.
     */
    public static void init(Application application) {
        init(application, new KnockerConfig());
    }

    /**
     * Initialize the Knocker SDK. We recommend to us it inside Application on the onCreate method.
     * It's recommended to use {@link #init(Application)} instead.
     *
     * @param context The Context that is running inside the app.
     */
    public static void init(Context context) {
        Log.w(TAG, "Initializing with context, although is recommended to use the application class instead");

        // Only works when the application context is an Application. Otherwise it throws
        // IllegalArgumentException and no instance is stored.
        if (Application.class.isInstance(context.getApplicationContext())) {
            init((Application) context.getApplicationContext());
        } else {
            throw new IllegalArgumentException("Can't get the application from the context");
        }
    }

    /**
     * Initialize the Knocker SDK. We recommend to us it inside Application on the onCreate method.
     *
     * @param application   The Application that is running inside the app.
     * @param knockerConfig The {@link KnockerConfig} that will be used to initialize Knocker.
     */
    public static void init(Application application, KnockerConfig knockerConfig) {
        // Each call replaces the previous instance, along with its handlers and callbacks.
        // ForegroundCheck itself stays registered only once.
        instance = new KnockerInstance(application, knockerConfig);
    }

    /**
     * Switches the Knocker environment. The new URL must be a valid one.
     *
     * @param knockerUrl The new URL that should be used.
     * @throws IllegalArgumentException If the provided URL is not valid.
     */
    public static void switchKnockerEnvironment(String knockerUrl) throws IllegalArgumentException {
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, for
        // example a string without a scheme.
        HttpUrl url = HttpUrl.parse(knockerUrl);
        if (url != null) {
            // Tracking and subscribe calls read the URL each time, so the change applies to every
            // request made after this.
            instance.setKnockerUrl(url);
        } else {
            throw new IllegalArgumentException(String.format("Knocker URL is not valid: %s", knockerUrl));
        }
    }

    /**
     * Method to check if the device has the Google Play Services enabled or not. Must be called in
     * an {@link Activity} or {@link android.app.Application} {@link Context}.
     * @param context The {@link Context} that is trying to check the Play Services availability.
     * @return True if Google Play Services are available, false if not.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS returns false, even when a dialog was shown that lets the
        // user fix the problem.
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                // The dialog needs an Activity. With an Application context the error may be
                // resolvable, but nothing is shown.
                if (Activity.class.isInstance(context)) {
                    googleAPI.getErrorDialog((Activity) context, result,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
            } else {
                Log.i(TAG, "This device is not supported.");
            }

            return false;
        }
        return true;
    }

    /**
     * Set the callback delivered when the token is refreshed.
     *
     * @param knockerTokenManagerCallback The object that will receive the callback when the token
     *                                    is refreshed or generated.
     */
    public static void setTokenManagerCallback(KnockerTokenManagerCallback knockerTokenManagerCallback) {
        checkInitialized();
        instance.setKnockerTokenManagerCallback(knockerTokenManagerCallback);
    }

    /**
     * Notify that the cached token is outdated and needs to be deleted.
     */
    static void clearTokenCache() {
        instance.clearTokenCache();
    }

    static void saveToken(String token, Boolean isHuawei) {
        final String currentToken = instance.getToken();
        // The stored token is "" when none exists, so an empty string counts as no token.
        boolean existingToken = !TextUtils.isEmpty(currentToken);

        // Empty tokens and repeats of the stored token are ignored, so callbacks never fire for an
        // unchanged token.
        if (!TextUtils.isEmpty(token) && !token.equals(currentToken)) {
            // Saved before the callback runs, so getToken inside the callback already returns the
            // new value.
            instance.saveToken(token, isHuawei);

            // Example: stored "a" and new "b" give onTokenRefreshed("a", "b"). Stored "" and new
            // "b" give onTokenGenerated("b").
            if (existingToken) {
                Log.d(TAG, "Token refreshed");

                if (instance.getKnockerTokenManagerCallback() != null) {
                    instance.getKnockerTokenManagerCallback().onTokenRefreshed(currentToken, token);
                }
            } else {
                Log.d(TAG, "Token generated (and available)");

                if (instance.getKnockerTokenManagerCallback() != null) {
                    instance.getKnockerTokenManagerCallback().onTokenGenerated(token);
                }
            }
        }
    }

    /**
     * Notify that the token has been refresed.
     *
     * @param token The newly generated token.
     * @param isHuawei If token is from Huawei.
     */
    public static void onTokenRefresh(String token, Boolean isHuawei) {
        checkInitialized();
        saveToken(token, isHuawei);
    }

    /**
     * Get the current generated token.
     *
     * @return The current generated token.
     */
    public static String getToken() {
        checkInitialized();
        return instance.getToken();
    }

    /**
     * Get true if token is from Huawei.
     *
     * @return The current boolean token type.
     */
    public static Boolean isHuaweiToken() {
        checkInitialized();
        return instance.isHuaweiToken();
    }

    /**
     * Set a default {@link KnockerNotificationHandler} that will handle all the notifications
     * received by Knocker, from all the service id that haven't a {@link KnockerNotificationHandler}
     * set for it.
     *
     * @param knockerNotificationHandler The {@link KnockerNotificationHandler} that will handle the notifications.
     */
    public static void setNotificationHandler(KnockerNotificationHandler knockerNotificationHandler) {
        checkInitialized();
        instance.setDefaultKnockerNotificationHandler(knockerNotificationHandler);
    }

    /**
     * Set a {@link KnockerNotificationHandler} that will handle the notification received by Knocker
     * for a specific service id.
     *
     * @param serviceId                  The service id that will be handle by the {@link KnockerNotificationHandler}.
     * @param knockerNotificationHandler The {@link KnockerNotificationHandler} that will handle the notifications.
     */
    public static void setNotificationHandlerFor(String serviceId, KnockerNotificationHandler knockerNotificationHandler) {
        checkInitialized();
        // A second call for the same service id replaces the earlier handler. A service-specific
        // handler takes priority over the default one.
        instance.getKnockerNotificationHandlerList().put(serviceId, knockerNotificationHandler);
    }

    /**
     * This is the method that must be called when the messages are received by Google Play Services.
     *
     * @param context       The {@link Context} that received the message.
     * @param remoteMessage The {@link RemoteMessage} to process.
     * @return The notification id. Can be used in case tracking is suppressed.
     */
    public static String onMessageReceived(Context context, RemoteMessage remoteMessage) {
        checkInitialized();

        // Stays "" when the message is not a Knocker notification, so callers can tell the two
        // cases apart.
        String notificationId = "";
        NotificationMessageExtractor extractor = new NotificationMessageExtractor();

        try {
            // Throws NonValidNotificationException for messages that are not Knocker
            // notifications. Those go to the fallback handler instead.
            KnockerNotification notification = extractor.extract(remoteMessage);
            // With tracking on, the notification is reported and stored before any handler sees
            // it.
            onMessageReceived(context, notification, true);

            // Only reached when extraction and handling did not throw.
            notificationId = notification.getNotificationId();
        } catch (NonValidNotificationException e) {
            Log.d(TAG, "Notification not valid from Knocker");
            instance.handleNotificationReceived(context, remoteMessage);
        }

        return notificationId;
    }

    /**
     * This is the method that must be called when the messages are received by Huawei Mobile Services.
     *
     * @param context       The {@link Context} that received the message.
     * @param remoteMessage The {@link com.huawei.hms.push.RemoteMessage} to process.
     * @return The notification id. Can be used in case tracking is suppressed.
     */
    public static String onMessageReceivedHuawei(Context context, com.huawei.hms.push.RemoteMessage remoteMessage) {
        checkInitialized();

        String notificationId = "";
        NotificationMessageExtractor extractor = new NotificationMessageExtractor();

        try {
            // Same flow as the Firebase variant, but for Huawei's RemoteMessage type.
            KnockerNotification notification = extractor.extractHuawei(remoteMessage);
            onMessageReceived(context, notification, true);

            notificationId = notification.getNotificationId();
        } catch (NonValidNotificationException e) {
            Log.d(TAG, "Notification not valid from Knocker");
            instance.handleNotificationReceived(context, remoteMessage);
        }

        return notificationId;
    }


    /**
     * With doTracking false, tracking and storage are skipped and the notification only goes to
     * the handlers. This lets a stored notification be shown again without counting it twice.
     */
    static void onMessageReceived(Context context, KnockerNotification notification, boolean doTracking) {
        instance.handleNotificationReceived(context, notification, doTracking);
    }

    /**
     * Method to call when the notification architecture track a read action.
     *
     * @param context              The {@link Context} that received the notification.
     * @param knockerNotification  The {@link KnockerNotification} that has been read.
     */
    public static void onMessageRead(Context context, KnockerNotification knockerNotification) {
        checkInitialized();
        // Reports the read to the status tracker and then to every event tracker.
        instance.handleNotificationRead(context, knockerNotification);
    }

    /**
     * Method to call when the notification architecture track a dismiss action.
     *
     * @param context              The {@link Context} that received the notification.
     * @param knockerNotification  The {@link KnockerNotification} that has been dismissed.
     */
    public static void onMessageDismissed(Context context, KnockerNotification knockerNotification) {
        checkInitialized();
        // Dismissals reach only the custom event trackers, without the base URL.
        instance.handleNotificationDismissed(context, knockerNotification);
    }

    /**
     * Set a {@link FallbackNotificationHandler} that will handle notifications that are not
     * extracted correctly as client notifications.
     *
     * @param fallbackNotificationHandler The instance of the {@link FallbackNotificationHandler}.
     */
    public static void setFallbackNotificationHandler(FallbackNotificationHandler fallbackNotificationHandler) {
        checkInitialized();
        instance.setFallbackNotificationHandler(fallbackNotificationHandler);
    }

    /**
     * Utility method to get the {@link KnockerNotification} from the
     * storage given a specific notification id.
     *
     * @param context        The current {@link Context}.
     * @param notificationId The notification id to get.
     * @return The stored {@link KnockerNotification}.
     */
    public static KnockerNotification getNotification(Context context, String notificationId) {
        checkInitialized();
        // Returns whatever the storage holds for the id. The callers in this package treat null as
        // not found.
        return instance.getNotification(context, notificationId);
    }

    /**
     * Utility method to get the last {@link KnockerNotification} received from the
     * storage.
     *
     * @param context The current {@link Context}.
     * @return The last stored {@link KnockerNotification}.
     */
    public static KnockerNotification getLastNotification(Context context) {
        return instance.getLastNotification(context);
    }

    /**
     * Utility method to clear storage. It will clear the database or any other
     * storage medium used internally.
     *
     * @param context  The current {@link Context}.
     */
    public static void clearStorage(Context context) {
        instance.clearStorage(context);
    }

    /**
     * Subscribe a user to a specific notification service given its user id and the id of the
     * service.
     *
     * @param userId                 The id of the user to subscribe.
     * @param notificationServiceId  The id of the notification service.
     * @param expectedNotificationTag The expected notification tag.
     */
    public static void subscribeUser(String userId, String notificationServiceId, String expectedNotificationTag) {
        subscribeUser(userId, notificationServiceId, null, expectedNotificationTag, null);
    }

    /**
     * Subscribe a user to a specific notification service given its user id and the id of the
     * service.
     *
     * @param userId                 The id of the user to subscribe.
     * @param notificationServiceId  The id of the notification service.
     * @param expectedNotificationTag The expected notification tag.
     * @param callback               The {@link KnockerRequestCallback} for the request result.
     */
    public static void subscribeUser(String userId, String notificationServiceId, String expectedNotificationTag, KnockerRequestCallback callback) {
        subscribeUser(userId, notificationServiceId, null, expectedNotificationTag, callback);
    }

    /**
     * Subscribe a user to a specific notification service given its user id and the id of the
     * service.
     *
     * @param userId                 The id of the user to subscribe.
     * @param notificationServiceId  The id of the notification service.
     * @param token                  The token of this app installation.
     * @param expectedNotificationTag The expected notification tag.
     */
    public static void subscribeUser(String userId, String notificationServiceId, String token, String expectedNotificationTag) {
        subscribeUser(userId, notificationServiceId, token, expectedNotificationTag, null);
    }

    /**
     * Subscribe a user to a specific notification service given its user id and the id of the
     * service.
     *
     * @param userId                 The id of the user to subscribe.
     * @param notificationServiceId  The id of the notification service.
     * @param token                  The token of this app installation.
     * @param expectedNotificationTag The expected notification tag.
     * @param callback               The {@link KnockerRequestCallback} for the request result.
     */
    public static void subscribeUser(String userId, String notificationServiceId, String token, String expectedNotificationTag, KnockerRequestCallback callback) {
        instance.subscribeUser(userId, notificationServiceId, token, expectedNotificationTag, callback);
    }

    /**
     * Unsubscribe a user from a specific notification service given its user id and the id of the
     * service.
     *
     * @param userId                 The id of the user to unsubscribe.
     * @param notificationServiceId  The id of the notification service.
     * @param expectedNotificationTag The expected notification tag.
     */
    public static void unsubscribeUser(String userId, String notificationServiceId, String expectedNotificationTag) {
        unsubscribeUser(userId, notificationServiceId, expectedNotificationTag, null);
    }

    /**
     * Unsubscribe a user from a specific notification service given its user id and the id of the
     * service.
     *
     * @param userId                 The id of the user to unsubscribe.
     * @param notificationServiceId  The id of the notification service.
     * @param expectedNotificationTag The expected notification tag.
     * @param callback               The {@link KnockerRequestCallback} for the request result.
     */
    public static void unsubscribeUser(String userId, String notificationServiceId, String expectedNotificationTag, KnockerRequestCallback callback) {
        instance.unsubscribeUser(userId, notificationServiceId, expectedNotificationTag, callback);
    }

    /**
     * Guard for most public entry points. It fails with a clear message instead of a
     * NullPointerException on the null instance.
     */
    private static void checkInitialized() {
        if (instance == null) {
            throw new IllegalStateException("Knocker must be initialized, call Knocker.init(context) in the Application class, or in the first Activity");
        }
    }
}
