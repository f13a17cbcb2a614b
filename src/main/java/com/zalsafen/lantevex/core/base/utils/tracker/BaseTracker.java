/*
 * Defines the tracking hooks as empty protected methods, so a subclass overrides only the events
 * its analytics service handles and the remaining calls do nothing.
 */
package com.zalsafen.lantevex.core.base.utils.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.util.List;

public class BaseTracker {

    protected void init(Application application) {}

    protected void trackOpenApp(Activity context) {}

    protected void trackClick(Context context, String eventName) {}

    protected void trackEvent(Context context, String eventName) {}

    protected void trackPropertyView(Context context, String eventName, Property property) {}

    protected void trackListView(Context context, String eventName, List<ListItemProperty> properties, String parameters) {}

    protected void trackPhoneCall(Context context, String eventName, String propertyId, String price, String offerTypeId) {}

    protected void trackContact(Context context, String eventName, String propertyId, String email, String price, String offerTypeId) {}

    /**
     * Accepts a name that StringUtils.isEmpty does not report as empty and that contains no
     * hyphen: view_list passes, while view-list and an empty name fail.
     */
    protected boolean eventNameIsValid(String eventName) {
        return !StringUtils.isEmpty(eventName) && !eventName.contains("-");
    }
}
