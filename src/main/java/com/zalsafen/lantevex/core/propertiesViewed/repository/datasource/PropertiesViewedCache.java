/*
 * Records viewed properties in Android shared preferences as one string under the key "Ads", each
 * entry written as "propertyId,operationId,transactionId;". A write appends only after a lookup
 * shows the triple is absent, so each triple is stored at most once. Reads test the whole string
 * for a substring instead of parsing it.
 */
package com.zalsafen.lantevex.core.propertiesViewed.repository.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;

public class PropertiesViewedCache {

  private Context context;

  public PropertiesViewedCache(Context context) {
    this.context = context;
  }

  public void checkPropertyAsViewed(long propertyId, int operationId, int transactionId) {
    // The presence check keeps duplicates out; marking 12,1,2 twice leaves "12,1,2;" stored once.
    if (!isPropertyViewedForUser(propertyId, operationId, transactionId)) {
      SharedPreferences sharedPrefs = context.getSharedPreferences(
          "SHARED_PREFERENCES_ADS_VIEWED", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPrefs.edit();
      String adsViewed = getListAdsViewed();
      // Entries append in call order; marking 12,1,2 and then 7,1,1 stores "12,1,2;7,1,1;".
      adsViewed +=
          String.valueOf(propertyId) + "," + operationId + "," + String.valueOf(transactionId) + ";";
      editor.putString("Ads", adsViewed);
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // later read sees the new entry.
      editor.apply();
    }
  }

  /**
   * Observable.just takes an already computed value, so the preference read runs when this method
   * is called, not on subscription.
   */
  public Observable<Boolean> isPropertyViewed(long propertyId, int operationId, int transactionId) {
    return Observable.just(isPropertyViewedForUser(propertyId, operationId, transactionId));
  }

  private boolean isPropertyViewedForUser(long propertyId, int operationId, int transactionId) {
    // Entries are ";"-terminated, so a leading ";" makes each one match only as a whole entry
    return (";" + getListAdsViewed()).contains(
        ";" + propertyId + "," + operationId + "," + transactionId + ";");
  }

  private String getListAdsViewed() {
    SharedPreferences sharedPrefs = context.getSharedPreferences(
        "SHARED_PREFERENCES_ADS_VIEWED", Context.MODE_PRIVATE);
    // An empty string means no views are recorded yet.
    return sharedPrefs != null ? sharedPrefs.getString("Ads", "") : "";
  }
}
