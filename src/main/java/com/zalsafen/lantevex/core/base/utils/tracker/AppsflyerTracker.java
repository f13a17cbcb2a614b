/*
 * Sends app events to AppsFlyer on top of the BaseTracker hooks. Each override first calls the
 * base method and then logs through the shared AppsFlyerLib singleton. init starts the SDK with
 * the key held from construction. A contact by phone or by mail also logs a purchase event built
 * by trackCriteoPurchase. Content views, list views and purchases all report their currency as
 * EUR.
 */
package com.zalsafen.lantevex.core.base.utils.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsflyerTracker extends BaseTracker {

    /**
     * Caps how many property ids a single list-view event reports.
     */
    public static final int CRITEO_LIST_MAXIMUM_ITEMS_COUNT = 3;

    private String appsFlyerKey;

    public AppsflyerTracker(String appsFlyerKey) {
        this.appsFlyerKey = appsFlyerKey;
    }

    @Override
    public void init(Application application) {
        super.init(application);
        AppsFlyerLib.getInstance().start(application, appsFlyerKey);
    }

    @Override
    public void trackOpenApp(Activity context) {
        super.trackOpenApp(context);
        // Hands the launching intent to the SDK for deep-link handling before the open event is
        // logged.
        AppsFlyerLib.getInstance().performOnDeepLinking(context.getIntent(), context);
        AppsFlyerLib.getInstance().logEvent(context, "App_open", null);
    }

    @Override
    public void trackPropertyView(Context context, String eventName, Property property) {
        super.trackPropertyView(context, eventName, property);
        Map<String, Object> contentViewEvent = new HashMap<>();
        contentViewEvent.put("af_content_id", property.getId());
        contentViewEvent.put("af_currency", "EUR");
        AppsFlyerLib.getInstance().logEvent(context, "af_content_view", contentViewEvent);
    }

    @Override
    public void trackListView(Context context, String eventName, List<ListItemProperty> properties, String parameters) {
        super.trackListView(context, eventName, properties, parameters);
        if (properties != null && !properties.isEmpty()) {
            // With five properties, only the first three ids go out, in list order; a null or
            // empty list sends no event at all.
            int eventItemsCount = Math.min(properties.size(), CRITEO_LIST_MAXIMUM_ITEMS_COUNT);
            String[] eventItems = new String[eventItemsCount];
            for (int i = 0; i < eventItemsCount; i++) {
                eventItems[i] = properties.get(i).getId();
            }
            Map<String, Object> listViewEvent = new HashMap<>();
            listViewEvent.put("af_content_id", eventItems);
            listViewEvent.put("af_currency", "EUR");
            AppsFlyerLib.getInstance().logEvent(context, "af_content_list", listViewEvent);
        }
    }

    @Override
    public void trackPhoneCall(Context context, String eventName, String propertyId, String price, String offerTypeId) {
        super.trackPhoneCall(context, eventName, propertyId, price, offerTypeId);
        AppsFlyerLib.getInstance().logEvent(context, "Contact_call", null);
        // A phone contact is logged as Contact_call and then as a purchase of the property.
        trackCriteoPurchase(context, propertyId, price, offerTypeId);
    }

    @Override
    public void trackContact(Context context, String eventName, String propertyId, String email, String price, String offerTypeId) {
        super.trackContact(context, eventName, propertyId, email, price, offerTypeId);
        // The email is lower-cased before SHA-256 hashing (the SDK no longer offers MD5), and a null
        // email throws here before any event goes out.
        AppsFlyerLib.getInstance().setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, email.toLowerCase());
        AppsFlyerLib.getInstance().logEvent(context, "Contact_mail", null);
        trackCriteoPurchase(context, propertyId, price, offerTypeId);
    }

    /**
     * Each call creates a fresh random UUID as its receipt id, so repeated contacts carry distinct
     * receipts. The price string serves as both the item price and the total revenue, the quantity
     * is fixed at 1, and offerTypeId becomes the content type.
     */
    private void trackCriteoPurchase(Context context, String propertyId, String price, String offerTypeId) {
        Map<String, Object> productItem = new HashMap<>();
        productItem.put("af_content_id", propertyId);
        productItem.put("af_price", price);
        productItem.put("af_quantity", 1);
        String receiptId = UUID.randomUUID().toString();
        Map<String, Object> purchaseEvent = new HashMap<>();
        purchaseEvent.put("af_receipt_id", receiptId);
        purchaseEvent.put("af_currency", "EUR");
        purchaseEvent.put("af_revenue", price);
        purchaseEvent.put("af_content_type", offerTypeId);
        // The single product map is wrapped in a one-element array under the product key.
        purchaseEvent.put("product", new Map[]{productItem});
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", purchaseEvent);
    }
}
