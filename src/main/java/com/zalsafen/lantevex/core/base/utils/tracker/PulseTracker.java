/*
 * Extends the base tracker so that app launch, property views and list views are also sent to an
 * event-tracking SDK. Each of the three overrides calls the base method first and the SDK second.
 */
package com.zalsafen.lantevex.core.base.utils.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.oblera.spt.tracking.sdk.SPTEventTracker;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.util.List;

public class PulseTracker extends BaseTracker {

    public static final String CATEGORIES_SEPARATOR = " > ";

    @Override
    public void init(Application application) {
        super.init(application);
        SPTEventTracker.init(application, false);
    }

    @Override
    protected void trackOpenApp(Activity activity) {
        super.trackOpenApp(activity);
        SPTEventTracker.logAppLaunch();
    }

    @Override
    protected void trackPropertyView(Context context, String hit, Property property) {
        super.trackPropertyView(context, hit, property);
        String propertyCategoryLevel2 = property.getLocationLevel2();
        String propertyCategoryLevel3 = property.getLocationLevel3();
        String propertyCategoryLevel4 = property.getLocationLevel4();
        String propertySEOTitle = property.getTitleDescription();
        // The content id is the urn prefix plus the property id. The label joins location levels 2
        // to 4 and the title with " > ", so "A", "B", "C" and "T" give "A > B > C > T". A null
        // part appears as "null" through string concatenation.
        SPTEventTracker.logContentView("urn:lantevex:content:realestate:" + property.getId(), propertyCategoryLevel2 + CATEGORIES_SEPARATOR + propertyCategoryLevel3 + CATEGORIES_SEPARATOR + propertyCategoryLevel4 + CATEGORIES_SEPARATOR + propertySEOTitle);
    }

    @Override
    protected void trackListView(Context context, String hit, List<ListItemProperty> properties, String pageName) {
        super.trackListView(context, hit, properties, pageName);
        // Every list, whatever its items or page name, is logged under one fixed id and label.
        SPTEventTracker.logContentView("urn:lantevex:content:realestate:listing", "realestate");
    }
}
