/*
 * Gets fixes from the Google Play services fused location provider and hands each one to
 * GeocoderDescription. setLocation first checks that Play services report SUCCESS, then builds and
 * connects a GoogleApiClient. Only when onConnected fires is the location request built and
 * updates requested, with this object as the listener. Suspension and connection failure are
 * ignored, so in those cases no updates arrive.
 */
package com.pelvoria.lantevex.v5.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocalizationGooglePlayService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Milliseconds: a preferred interval of 15 seconds, with updates delivered no more often than
     * every 4 seconds.
     */
    private static final int UPDATE_INTERVAL = 15000;
    private static final int FASTEST_UPDATE_INTERVAL = 4000;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private Context context;

    public LocalizationGooglePlayService(Context context) {
        this.context = context;
    }

    public void setLocation() {
        if (isAvailable()) {
            initGoogleApiClient();
        }
    }

    public Boolean isAvailable() {
        // Any code other than ConnectionResult.SUCCESS counts as unavailable, including codes the
        // user could resolve.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        return isGooglePlayServiceAvailable(resultCode);
    }

    private void initGoogleApiClient() {
        // Calling setLocation again tears down the previous client first, removing updates only
        // while it is connected, so one client is active at a time.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
    }

    private Boolean isGooglePlayServiceAvailable(int resultCode) {
        return resultCode == ConnectionResult.SUCCESS;
    }


    @Override
    public void onLocationChanged(Location location) {
        GeocoderDescription geodescription = new GeocoderDescription(context, location);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        initLocationRequest();
        // requestLocationUpdates throws SecurityException when location permission is missing; the
        // exception is logged to Crashlytics and no updates are registered.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        } catch (SecurityException exception) {
            Crashlytics.logException(exception);
        }
    }

    private void initLocationRequest() {
        locationRequest =  LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Do nothing
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Do nothing
    }
}
