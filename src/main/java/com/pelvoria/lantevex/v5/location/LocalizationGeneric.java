/*
 * Feeds fixes from the platform LocationManager into GeocoderDescription. The constructor checks
 * whether GPS or network location is on. If either is, it clears ConstantsGPS.ShowGPSDialog,
 * pushes the last known fix through at once and registers itself for further updates, each of
 * which builds a new GeocoderDescription.
 */
package com.pelvoria.lantevex.v5.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.pelvoria.lantevex.v3.constants.ConstantsGPS;

public class LocalizationGeneric implements LocationListener {

    /**
     * One minute in milliseconds; with the 50 metres below, this is the minimum time and distance
     * passed to requestLocationUpdates.
     */
    private long TIEMPO = 1000 * 60 * 1;
    private float DISTANCIA = 50;
    private Criteria criteria;
    private Context context;
    private LocationManager locationManager;

    public LocalizationGeneric(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
        if (isEnableConnections()) {
            ConstantsGPS.ShowGPSDialog = false;
            setCriteria();
            setLocationDeviceToConstantsGSP();
        } else {
            // With both providers off, the flag is inverted rather than set, so successive
            // constructions alternate between true and false.
            ConstantsGPS.ShowGPSDialog = ConstantsGPS.ShowGPSDialog != true;
        }
    }

    private void setCriteria() {
        criteria = new Criteria();
        // Coarse accuracy at low power; getBestProvider(criteria, true) then chooses only among
        // enabled providers.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
    }

    private void setLocationDeviceToConstantsGSP() {
        // The cached last fix is handled right away, so a description can exist before the first
        // update arrives.
        ConstantsGPS.locDispositivo = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
        if ( ConstantsGPS.locDispositivo!=null) {
            onLocationChanged(ConstantsGPS.locDispositivo);
        }
        locationManager.requestLocationUpdates(locationManager.getBestProvider(criteria, true), TIEMPO, DISTANCIA, this);
    }

    private boolean isEnableConnections(){
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
        GeocoderDescription geodescription = new GeocoderDescription(context,location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
