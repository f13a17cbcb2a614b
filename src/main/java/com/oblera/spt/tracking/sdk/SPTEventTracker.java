/*
 * A static facade over one shared SPTEventTrackerAgent. init must run first: it checks that the
 * classes the SDK needs can be loaded, creates the agent, and enables the connectivity receiver.
 * Each log method wraps its arguments in a view, engagement or notification data object. It then
 * hands that object with an EventType to logEventInternal, which throws IllegalStateException if
 * no agent exists yet and otherwise calls agent.logEvent. The shorter overloads call the fuller
 * ones with empty strings, zero or null for the omitted fields. The user id, tracking choice,
 * dispatch and populated-event methods pass straight through to the agent after the same
 * initialization check.
 */
package com.oblera.spt.tracking.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.ArticleViewData;
import com.oblera.spt.tracking.sdk.models.ClassifiedAdViewData;
import com.oblera.spt.tracking.sdk.models.ConfirmationViewData;
import com.oblera.spt.tracking.sdk.models.ContentEngagementData;
import com.oblera.spt.tracking.sdk.models.ContentViewData;
import com.oblera.spt.tracking.sdk.models.FormViewData;
import com.oblera.spt.tracking.sdk.models.ListingViewData;
import com.oblera.spt.tracking.sdk.models.NotificationReceivedData;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;
import com.oblera.spt.tracking.sdk.receivers.ConnectivityReceiver;
import com.oblera.spt.tracking.sdk.schema.EventType;
import com.oblera.spt.tracking.sdk.schema.events.BaseEvent;
import com.oblera.spt.tracking.sdk.schema.events.EngagementEvent;
import com.oblera.spt.tracking.sdk.schema.objects.Actor;
import com.oblera.spt.tracking.sdk.schema.objects.BaseContent;
import com.oblera.spt.tracking.sdk.schema.objects.ClassifiedAd;
import com.oblera.spt.tracking.sdk.schema.objects.Content;
import com.oblera.spt.tracking.sdk.schema.objects.ListingFilter;
import com.oblera.spt.tracking.sdk.schema.objects.SchemaObject;
import com.oblera.spt.tracking.sdk.util.FeatureToggles;

import java.util.HashMap;
import java.util.List;

/**
 * A Tracker for Android apps.
 * <p/>
 * This is the main and only class that is required to be used by the application using this SDK.
 */
public final class SPTEventTracker {
    /**
     * Tag passed to every SPTLog call made from this class.
     */
    private static final String TAG = SPTEventTracker.class.getSimpleName();
    /**
     * Shared by every static method. It stays null until the first init and is replaced only when
     * a later init runs with the reInstantiateAgent toggle set.
     */
    private static SPTEventTrackerAgent agent;

    /**
     * Private so the class is never instantiated; every member is used statically.
     */
    private SPTEventTracker() {
    }

    /**
     * Called by every method that touches the agent except getAgent. Calls made before init fail
     * here instead of with a NullPointerException.
     */
    private static void checkAndFailIfNotInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Tracker must be initialized before use.");
        }
    }

    public static void clearUserId() {
        checkAndFailIfNotInitialized();
        agent.clearUserId();
    }

    /**
     * Loads each listed class by its fully qualified name. If any one can't be found, init stops
     * with a RuntimeException that wraps the ClassNotFoundException.
     */
    private static void detectBadProguardSettings() {
        final String[] CLASSES_TO_CHECK = new String[]{
                "com.oblera.spt.tracking.sdk.schema.objects.Application",
                "com.oblera.spt.tracking.sdk.schema.objects.SchemaObject",
                "com.oblera.spt.tracking.sdk.schema.objects.Organization",
                "com.oblera.spt.tracking.sdk.schema.events.BaseEvent",
                "com.oblera.spt.tracking.sdk.rest.service.CISService",
                "com.oblera.spt.tracking.sdk.rest.service.retrofit1.Retrofit1CISService",
                "com.oblera.spt.tracking.sdk.rest.service.retrofit2.Retrofit2CISService",
                "com.oblera.spt.tracking.sdk.configuration.Config"
        };
        // The loop stops at the first missing class, so only that class is reported in the cause.
        try {
            for (String s : CLASSES_TO_CHECK) {
                Class.forName(s);
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Bad proguard configuration of Pulse Tracking SDK detected - see README", e);
        }
    }

    /**
     * Hands queued events to the agent for sending. When that happens beyond this call is decided
     * inside the agent.
     */
    public static void dispatchEvents() {
        checkAndFailIfNotInitialized();
        agent.dispatchEvents();
    }

    // Enables BroadcastReceiver
    // com.oblera.spt.tracking.sdk.receivers.ConnectivityReceiver,
    // so that we can detect connectivity changes.
    private static void enableBroadcastReceiver(Context context) {
        // A null PackageManager is only logged. init still completes, but the receiver state is
        // left unchanged.
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            SPTLog.e(TAG, "Encountered null PackageManager when trying to enable BroadcastReceiver!");
        } else {
            ComponentName connectivityReceiver = new ComponentName(context, ConnectivityReceiver.class);
            int currentState = packageManager.getComponentEnabledSetting(connectivityReceiver);
            SPTLog.d(TAG, "BroadcastReceiver enabled flag is :" + currentState);

            // The setting is written only when the receiver isn't already explicitly enabled. The
            // default state counts as not enabled here, so it is switched on too. DONT_KILL_APP
            // keeps the process running while the component state changes.
            if (currentState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                packageManager.setComponentEnabledSetting(connectivityReceiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                SPTLog.d(TAG, "BroadcastReceiver enabled was set:" + packageManager.getComponentEnabledSetting(connectivityReceiver));
            }
        }
    }

    /**
     * Skips the initialization check and returns null before init.
     */
    public static SPTEventTrackerAgent getAgent() {
        return agent;
    }

    public static TrackingChoice getApplicationTrackingChoice() {
        checkAndFailIfNotInitialized();
        return agent.getApplicationTrackingChoice();
    }

    /**
     * Asks the agent for an event of the given type filled with the data it holds. It fails if
     * init hasn't run.
     */
    public static BaseEvent getPopulatedEvent(EventType eventType) {
        checkAndFailIfNotInitialized();
        return agent.getPopulatedEvent(eventType);
    }

    /**
     * Same as the three-argument init, using FeatureToggles.getDefault().
     */
    public static void init(Context context, boolean debugMode) {
        init(context, debugMode, FeatureToggles.getDefault());
    }

    /**
     * Initialize Core Tracker Functionalities.
     *
     * @param context   Current context.
     * @param debugMode Debug mode setting passed on to SPTLog.
     */
    public static void init(@NonNull Context context, boolean debugMode, FeatureToggles featureToggles) {
        // Debug mode is applied before the null check, so it stays set even when a null context
        // makes init throw.
        SPTLog.setDebugMode(debugMode);

        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        detectBadProguardSettings();

        // Calling init again keeps the existing agent and its state. A new agent is built only if
        // none exists or the toggle asks for one.
        if (agent == null || featureToggles.reInstantiateAgent) {
            agent = new SPTEventTrackerAgent(context, featureToggles);
        }

        // Runs on every init call, including those that reuse an existing agent.
        enableBroadcastReceiver(context);
    }

    /**
     * Package-private: code outside this package can tell initialization state only from getAgent
     * returning null.
     */
    static boolean isInitialized() {
        return agent != null;
    }

    /**
     * A launch event carries no data object.
     */
    public static void logAppLaunch() {
        logEventInternal(EventType.LAUNCH, null);
    }

    public static void logArticleView(String id,
                                      String url,
                                      List<String> categoryPath,
                                      List<String> keywords) {
        // Section and subsection default to empty strings and optionalParams to null.
        logArticleView(id, url, categoryPath, keywords, "", "", null);
    }

    public static void logArticleView(String id,
                                      String url,
                                      List<String> categoryPath,
                                      List<String> keywords,
                                      String section,
                                      String subSection,
                                      HashMap<String, Object> optionalParams) {
        ArticleViewData eventData = new ArticleViewData(
                id,
                url,
                categoryPath,
                keywords,
                section,
                subSection,
                optionalParams);
        logEventInternal(EventType.VIEW, eventData);
    }

    public static void logClassifiedAdView(String id,
                                           String url,
                                           String activeCategoryId,
                                           ClassifiedAd.AdType adtype,
                                           List<SchemaObject> contains) {
        // Price defaults to 0 from Float.valueOf("0"), and currency and adStatus to empty strings.
        // Author, publisherType and optionalParams default to null.
        logClassifiedAdView(id, url, activeCategoryId, adtype, contains, Float.valueOf("0"), "", null, null, "", null);
    }

    public static void logClassifiedAdView(String id,
                                           String url,
                                           String activeCategoryId,
                                           ClassifiedAd.AdType adtype,
                                           List<SchemaObject> contains,
                                           Float price,
                                           String currency,
                                           Actor author,
                                           ClassifiedAd.PublisherType publisherType,
                                           String adStatus,
                                           HashMap<String, Object> optionalParams) {
        ClassifiedAdViewData adViewData = new ClassifiedAdViewData(
                id,
                url,
                activeCategoryId,
                adtype,
                contains,
                price,
                currency,
                author,
                publisherType,
                adStatus,
                optionalParams);

        logEventInternal(EventType.VIEW, adViewData);
    }

    public static void logConfirmationView(String id,
                                           String url) {
        // The confirmation number defaults to an empty string, and contains and optionalParams
        // default to null.
        logConfirmationView(id, url, "", null, null);
    }

    public static void logConfirmationView(String id,
                                           String url,
                                           String confirmNumber,
                                           List<BaseContent> contains,
                                           HashMap<String, Object> optionalParams) {
        ConfirmationViewData confirmationViewData = new ConfirmationViewData(
                id,
                url,
                confirmNumber,
                contains,
                optionalParams);

        logEventInternal(EventType.VIEW, confirmationViewData);
    }

    public static void logContentView(String id,
                                      String url) {
        // optionalParams defaults to null.
        logContentView(id, url, null);
    }

    public static void logContentView(String id,
                                      String url,
                                      HashMap<String, Object> optionalParams) {
        ContentViewData contentViewData = new ContentViewData(
                id,
                url,
                optionalParams);
        logEventInternal(EventType.VIEW, contentViewData);
    }

    /**
     * Covers engagement without a rating. The rated overload below adds ratingValue and
     * bestRating.
     */
    public static void logEngagementEvent(EngagementEvent.Action action,
                                          Content subject,
                                          Content directObject) {
        ContentEngagementData engagementData = new ContentEngagementData(action, subject, directObject);
        logEventInternal(EventType.ENGAGEMENT, engagementData);
    }

    public static void logEngagementEvent(EngagementEvent.Action action,
                                          Integer ratingValue,
                                          Integer bestRating,
                                          Content subject,
                                          Content directObject) {
        ContentEngagementData engagementData = new ContentEngagementData(action, ratingValue, bestRating, subject, directObject);
        logEventInternal(EventType.ENGAGEMENT, engagementData);
    }

    /**
     * The raw string goes to the agent unwrapped, as the data of an event of any type the caller
     * picks.
     */
    public static void logEvent(EventType type, String data) {
        logEventInternal(type, data);
    }

    /**
     * Takes an event the caller has already built, for example from getPopulatedEvent, and routes
     * it to the agent's single-argument logEvent overload instead of logEventInternal.
     */
    public static void logEvent(BaseEvent event) {
        checkAndFailIfNotInitialized();
        agent.logEvent(event);
    }

    /**
     * The common path for every typed log method above. It checks initialization only here, so the
     * data object is built before the check can fail.
     */
    private static void logEventInternal(EventType type, Object data) {
        checkAndFailIfNotInitialized();
        agent.logEvent(type, data);
    }

    public static void logFormView(String id,
                                   String url) {
        // confirmNumber defaults to an empty string, and contains and optionalParams default to
        // null.
        logFormView(id, url, "", null, null);
    }

    public static void logFormView(String id,
                                   String url,
                                   String confirmNumber,
                                   BaseContent contains,
                                   HashMap<String, Object> optionalParams) {
        FormViewData formViewData = new FormViewData(
                id,
                url,
                confirmNumber,
                contains,
                optionalParams);
        logEventInternal(EventType.VIEW, formViewData);
    }

    public static void logListingView(String id,
                                      String url,
                                      List<Content> content,
                                      ListingFilter filter) {
        // optionalParams defaults to null.
        logListingView(id, url, content, filter, null);
    }

    public static void logListingView(String id,
                                      String url,
                                      List<Content> content,
                                      ListingFilter filter,
                                      HashMap<String, Object> optionalParams) {
        ListingViewData listingViewData = new ListingViewData(
                id,
                url,
                content,
                filter,
                optionalParams);
        logEventInternal(EventType.VIEW, listingViewData);
    }

    /**
     * The expiry date is passed on as the caller's string, without parsing here.
     */
    public static void logNotificationReceived(String id,
                                               String expiryDate) {
        NotificationReceivedData notificationReceivedData = new NotificationReceivedData(id, expiryDate);
        logEventInternal(EventType.NOTIFICATION, notificationReceivedData);
    }

    /**
     * Stores the user's tracking choice in the agent; getApplicationTrackingChoice reads it back.
     */
    public static void setApplicationTrackingChoice(TrackingChoice trackingChoice) {
        checkAndFailIfNotInitialized();
        agent.setApplicationTrackingChoice(trackingChoice);
    }

    /**
     * loginSystem takes one of the LoginSystem constants below.
     */
    public static void setUserId(String id, String loginSystem) {
        checkAndFailIfNotInitialized();
        agent.setUserId(id, loginSystem);
    }

    /**
     * String identifiers for the loginSystem argument of setUserId.
     */
    public static class LoginSystem {
        public static final String FACEBOOK  = "facebook";
        public static final String GOOGLE    = "google";
        public static final String SPID_NO   = "spid.no";
        public static final String SPID_SE   = "spid.se";
        public static final String YAHOO     = "yahoo";
        public static final String TWITTER   = "twitter";
        public static final String SCH_IDENTITY_NEXT = "id.nx";
        public static final String TEST_SPT_SDK = "spt-sdk-test";
    }
}
