/*
 * Launches this Detail subclass as an activity for one property: open builds the Intent through
 * callingIntent and starts it from the given context, and callingIntent packs the property id,
 * coordinates, offer type id and periodicity id into it as extras.
 */
package com.pelvoria.lantevex.v3.contact.detail;

import android.content.Context;
import android.content.Intent;

import com.pelvoria.lantevex.v5.map.view.detail.Detail;

public class DetailSuggestedAd extends Detail {

    public static void open(Context context, long propertyId, double latitude, double longitude, int offerTypeId, int periodicityId) {
        Intent intent = callingIntent(context, propertyId,latitude,longitude,offerTypeId,periodicityId);
        context.startActivity(intent);
    }

    static Intent callingIntent(Context context, long propertyId, double latitude, double longitude, int offerTypeId, int periodicityId) {
        final Intent intent = new Intent(context, DetailSuggestedAd.class);
        intent.putExtra("idAdv", propertyId);
        // Longitude is stored under "x" and latitude under "y", the reverse of the parameter
        // order, so code reading these extras must use the same pairing.
        intent.putExtra("x", longitude);
        intent.putExtra("y", latitude);
        intent.putExtra("offerTypeId", offerTypeId);
        intent.putExtra("periodicityId", periodicityId);
        return intent;
    }

}
