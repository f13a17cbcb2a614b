/*
 * Supplies the device's last known location from the Google Play services fused location API,
 * wrapped as an SDKLocation. It asks for the location only when the app holds fine or coarse
 * location permission. getLocation delegates to getLastLocation, which returns null when
 * permission is missing or no fix is cached.
 */
package com.oblera.spt.tracking.sdk.models;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.oblera.spt.tracking.sdk.log.SPTLog;

public class DefaultLocationProvider implements LocationProvider {

    public final static String TAG = DefaultLocationProvider.class.getSimpleName();

    private Context context;
    GoogleApiClient googleApiClient;

    public DefaultLocationProvider(Context context, GoogleApiClient googleApiClient) {
        this.context = context;
        this.googleApiClient = googleApiClient;
    }

    @Nullable
    private SDKLocation getLastLocation() {

        if (hasGetLocationPermission()) {
            // Ensure that permissions has been granted before calling this
            Location l = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // The fused API can return null when it has no cached fix, and that null is passed on
            // rather than wrapped.
            if (l != null) {
                return new SDKLocation(l);
            }
        } else {
            SPTLog.d(TAG, "No location permission");
        }
        return null;
    }

    private boolean hasGetLocationPermission() {
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
        SPTLog.d(TAG, "FineLocationPermission=" + ACCESS_FINE_LOCATION);
        SPTLog.d(TAG, "CoarseLocationPermission=" + ACCESS_COARSE_LOCATION);
        // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, for a granted
        // permission; either one is enough, so coarse-only access still gets a location.
        return ACCESS_FINE_LOCATION == 0 || ACCESS_COARSE_LOCATION == 0;
    }

    @Nullable
    @Override
    public SDKLocation getLocation() {
        return getLastLocation();
    }

}
