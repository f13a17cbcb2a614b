/*
 * Sends screen states and click actions to Adobe Mobile Analytics, building each request from a
 * DataLayer of prefixed key/value maps. init must run first: it gives the Adobe Config the
 * application context, creates the DataLayer and registers lifecycle callbacks that start and
 * pause lifecycle collection. Events, property views, list views, phone calls and contacts all end
 * in trackState, which merges the basic, page chapter, user and parsed parameter maps, while
 * clicks send only the basic map. The referrer captured in trackOpenApp is attached to the next
 * state sent and then cleared.
 */
package com.pelvoria.lantevex.v5.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.pelvoria.lantevex.v5.throwables.InitializationFailedThrowable;
import com.crashlytics.android.Crashlytics;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.utils.tracker.BaseTracker;

import java.util.List;
import java.util.Map;

public class AdobeTracker extends BaseTracker {

    /**
     * Handed to DataLayer and placed before every data layer key; for example, vertical is sent as
     * es_sch_vertical.
     */
    public static final String DATALAYER_PREFFIX = "es_sch_";
    /**
     * The referrer is sent under this key without the prefix, unlike the DataLayer keys.
     */
    private static final String DATA_LAYER_REFERRER = "&&r";

    /**
     * Intent extra keys are read only below API 22, where Activity.getReferrer is not available.
     */
    private static final String EXTRA_REFERRER = "android.intent.extra.REFERRER";

    private static final String EXTRA_REFERRER_NAME = "android.intent.extra.REFERRER_NAME";

    /**
     * Referrer from the latest app open; set to empty once a state has carried it.
     */
    private String referrerUrl;
    /**
     * Null until init runs, and trackState and trackClick dereference it, so tracking before init
     * throws NullPointerException.
     */
    private DataLayer dataLayer;

    /**
     * Returns the referrer as a string, or an empty string when none is found, so callers never
     * receive null.
     */
    public static String extractReferrer(Activity activity) {
        final Uri referrer = getReferrer(activity);
        return extractReferrer(referrer);
    }

    private static String extractReferrer(Uri referrerAppUri) {

        // A scheme-less Uri, such as one parsed from a plain name, is treated the same as a
        // missing one.
        if (referrerAppUri == null || referrerAppUri.getScheme() == null) {
            return "";
        } else {
            return referrerAppUri.toString();
        }
    }

    @Nullable
    private static Uri getReferrer(Activity activity) {
        Uri referrer = null;
        // On API 22 and above the platform resolves the referrer; older versions fall back to the
        // intent extras below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            referrer = activity.getReferrer();
        } else {

            final Intent intent = activity.getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                // The extra must hold a Uri for this cast; if it is absent or the bundle is
                // missing, referrer stays null and the name extra is tried next.
                referrer = extras != null ? (Uri) extras.get(EXTRA_REFERRER) : null;
                if (referrer != null) {
                    return referrer;
                }

                // Consulted only when no Uri extra was found; the name string is parsed into a
                // Uri.
                String referrerName = intent.getStringExtra(EXTRA_REFERRER_NAME);
                if (referrerName != null) {
                    try {
                        referrer = Uri.parse(referrerName);
                    } catch (ParseException error) {
                        // On a parse failure the error is logged and referrer stays null, so
                        // extractReferrer yields an empty string.
                        Crashlytics.logException(new InitializationFailedThrowable("Parsing uri referred error", error));
                    }
                }
            }
        }
        return referrer;
    }

    /**
     * Runs the base handling, then stores the referrer, which is sent with the next state that
     * trackState sends.
     */
    @Override
    protected void trackOpenApp(Activity activity) {
        super.trackOpenApp(activity);
        this.referrerUrl = AdobeTracker.extractReferrer(activity);
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // Gives the Adobe SDK the application context before the lifecycle callbacks registered
        // below start calling into it.
        Config.setContext(application);
        // The DataLayer constructor also loads the page and click dictionaries from assets, so
        // this line does file I/O and JSON parsing.
        this.dataLayer = new DataLayer(application, DATALAYER_PREFFIX);

        this.registerActivityCallbacks(application);
    }

    @Override
    public void trackEvent(Context context, String eventName) {
        super.trackEvent(context, eventName);
        // Plain events are sent as states with an empty parameter string, so only basic, chapter
        // and user fields go out.
        trackState(context, eventName, "");
    }

    /**
     * If the name fails the inherited eventNameIsValid check, nothing is sent and any pending
     * referrer is kept for a later state.
     */
    private void trackState(Context context, String eventName, String keyValueParameters) {
        if (eventNameIsValid(eventName)) {
            // The maps are merged in this order, so a later key overwrites an earlier one; a
            // parameter named vertical would replace the basic vertical value, because both
            // receive the same prefix.
            Map<String, Object> dataLayerRequest = dataLayer.getDataLayerBasic();
            dataLayerRequest.putAll(dataLayer.getDataLayerPagesChapters(eventName));
            dataLayerRequest.putAll(dataLayer.getDataLayerUser());
            dataLayerRequest.putAll(dataLayer.getDataLayerParameters(keyValueParameters));

            // Add referrerUrl if exists, only once
            if (!StringUtils.isEmpty(referrerUrl)) {
                dataLayerRequest.put(DATA_LAYER_REFERRER, referrerUrl);
                // Cleared after first use, so later states omit the referrer until trackOpenApp
                // captures a new one.
                referrerUrl = "";
            }
            // The event name serves both as the Adobe state name and as the key for the page
            // dictionary lookup.
            Analytics.trackState(eventName, dataLayerRequest);
        }
    }

    @Override
    public void trackClick(Context context, String eventName) {
        super.trackClick(context, eventName);
        if (eventNameIsValid(eventName)) {
            // Clicks carry only the four basic site fields; chapter, user and parameter data are
            // not added, and the pending referrer is left alone.
            Map<String, Object> dataLayerRequest = dataLayer.getDataLayerBasic();
            Analytics.trackAction(eventName, dataLayerRequest);
        }
    }

    @Override
    public void trackPropertyView(Context context, String eventName, Property property) {
        super.trackPropertyView(context, eventName, property);
        // The property's data layer string is treated as parameters, so it is parsed as
        // &-separated key=value pairs.
        trackState(context, eventName, property.getDataLayer());
    }

    @Override
    public void trackListView(Context context, String eventName, List<ListItemProperty> properties, String keyValueParameters) {
        super.trackListView(context, eventName, properties, keyValueParameters);
        trackState(context, eventName, keyValueParameters);
    }

    @Override
    public void trackPhoneCall(Context context, String eventName, String propertyId, String price, String offerTypeId) {
        super.trackPhoneCall(context, eventName, propertyId, price, offerTypeId);
        // Goes through trackEvent, so BaseTracker.trackEvent runs as well as
        // BaseTracker.trackPhoneCall; property id, price and offer type reach only the base class.
        trackEvent(context, eventName);
    }

    @Override
    public void trackContact(Context context, String eventName, String propertyId, String email, String price, String offerTypeId) {
        super.trackContact(context, eventName, propertyId, email, price, offerTypeId);
        // Follows the same route as trackPhoneCall; the email and the other contact details are
        // not sent to Adobe.
        trackEvent(context, eventName);
    }

    private void registerActivityCallbacks(Application application) {
        // Each call adds a new callback set, so calling init twice would double the lifecycle
        // calls.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume starts lifecycle collection for the foreground activity and pause stops
                // it, so each resume/pause pair brackets one visible period.
                Config.collectLifecycleData(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Config.pauseCollectingLifecycleData();

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

}
