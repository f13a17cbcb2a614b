/*
 * Fans each tracking call out to a static array of BaseTracker instances. initTracker stores the
 * array and initialises each entry, and every send method calls the matching tracker method on
 * each entry in array order. Until initTracker runs the array is empty, so sends do nothing.
 */
package com.zalsafen.lantevex.core.base.utils.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.util.List;

public class Track {

    private static BaseTracker[] Trackers = {};

    public static void initTracker(Application application, BaseTracker[] trackers) {
        // Keeps the caller's array itself, not a copy, so later changes to that array change which
        // trackers receive events. A null array makes every later loop throw.
        Trackers = trackers;
        for (BaseTracker tracker : Trackers) {
            tracker.init(application);
        }
    }

    public static void sendTrackerOpenApp(Activity activity) {
        // An exception from one tracker ends the loop, so trackers later in the array miss that
        // event. This holds for every send method.
        for (BaseTracker tracker : Trackers) {
            tracker.trackOpenApp(activity);
        }
    }

    public static void sendTrackerClick(Context context, String param_hit) {
        for (BaseTracker tracker : Trackers) {
            tracker.trackClick(context, param_hit);
        }
    }

    public static void sendTracker(Context context, String param_hit) {
        for (BaseTracker tracker : Trackers) {
            tracker.trackEvent(context, param_hit);
        }
    }

    public static void sendTrackerProperty(Context mContext, String param_hit, Property property) {
        for (BaseTracker tracker : Trackers) {
            tracker.trackPropertyView(mContext, param_hit, property);
        }
    }

    public static void sendTrackerList(Context mContext, String param_hit, List<ListItemProperty> list, String param_order) {
        for (BaseTracker tracker : Trackers) {
            // param_order is passed in the position where trackListView takes the page name.
            tracker.trackListView(mContext, param_hit, list, param_order);
        }
    }

    public static void sendTrackerCall(Context mContext, String param_hit, String property_id, String property_price, String property_offerTypeId) {
        for (BaseTracker tracker : Trackers) {
            tracker.trackPhoneCall(mContext, param_hit, property_id, property_price, property_offerTypeId);
        }
    }

    public static void sendTrackerContact(Context mContext, String param_hit, String property_id, String property_email, String property_price, String property_offerTypeId) {
        for (BaseTracker tracker : Trackers) {
            tracker.trackContact(mContext, param_hit, property_id, property_email, property_price, property_offerTypeId);
        }
    }

}
