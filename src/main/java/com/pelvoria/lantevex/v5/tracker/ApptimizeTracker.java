/*
 * Forwards events, property views, list views, phone calls and contacts to Apptimize by event
 * name, after the base tracker's own handling. Clicks and init add nothing beyond the base class.
 * Only names that pass the inherited eventNameIsValid check are sent, and none of the other
 * arguments reach Apptimize.
 */
package com.pelvoria.lantevex.v5.tracker;

import android.app.Application;
import android.content.Context;

import com.apptimize.Apptimize;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.tracker.BaseTracker;

import java.util.List;

public class ApptimizeTracker extends BaseTracker {
    @Override
    public void init(Application application) {
        super.init(application);
    }

    @Override
    public void trackClick(Context context, String eventName) {
        // Clicks are handled only by the base class and are not sent to Apptimize.
        super.trackClick(context, eventName);
    }

    @Override
    public void trackEvent(Context context, String eventName) {
        super.trackEvent(context, eventName);
        sendEvent(context, eventName);
    }

    /**
     * The context is ignored; only the event name is tracked.
     */
    private void sendEvent(Context context, String eventName) {
        if (eventNameIsValid(eventName)) {
            Apptimize.track(eventName);
        }
    }

    @Override
    public void trackPropertyView(Context context, String eventName, Property property) {
        super.trackPropertyView(context, eventName, property);
        sendEvent(context, eventName);
    }

    @Override
    public void trackListView(Context context, String eventName, List<ListItemProperty> properties, String keyValueParameters) {
        super.trackListView(context, eventName, properties, keyValueParameters);
        sendEvent(context, eventName);
    }

    @Override
    public void trackPhoneCall(Context context, String eventName, String propertyId, String price, String offerTypeId) {
        super.trackPhoneCall(context, eventName, propertyId, price, offerTypeId);
        sendEvent(context, eventName);
    }

    @Override
    public void trackContact(Context context, String eventName, String propertyId, String email, String price, String offerTypeId) {
        super.trackContact(context, eventName, propertyId, email, price, offerTypeId);
        sendEvent(context, eventName);
    }
}
