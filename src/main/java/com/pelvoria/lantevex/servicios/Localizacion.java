/*
 * Runs in the background to keep the device position and a readable address in the shared
 * ConstantsGPS state. onStart checks whether the GPS or network provider is enabled. If neither
 * is, it only raises ShowGPSDialog; otherwise it seeds the state with the last known fix and
 * subscribes this service for updates. Every fix goes through onLocationChanged, which stores
 * coordinates and position at once and then reverse-geocodes on a new thread, so the description
 * can lag behind the coordinates. onDestroy unregisters the listener that onStart registered.
 */
package com.pelvoria.lantevex.servicios;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Localizacion extends Service implements LocationListener {
    /**
     * Assigned in onStart and used again in onDestroy to unregister this listener.
     */
    private LocationManager lm = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only by start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Stops the updates requested in onStart; without it the location manager would keep
        // calling back into this destroyed service.
        lm.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Update thresholds for requestLocationUpdates: at least 50 meters and 60000 ms (one
        // minute) between fixes.
        float DISTANCIA = 50;
        long TIEMPO = 60000;
        boolean conexionesActivadas = false;

        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // True when at least one of the two providers is enabled.
        conexionesActivadas = (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));

        if (conexionesActivadas == false) {
            // With no provider, only the shared flag is raised and no location is requested.
            if (ConstantsGPS.ShowGPSDialog == false) {
                ConstantsGPS.ShowGPSDialog = true;
            }
        } else {
            ConstantsGPS.ShowGPSDialog = false;
            // Coarse, low-power criteria with cost allowed; getBestProvider(criteria, true) picks
            // only among enabled providers.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // May be null when the chosen provider has no cached fix; the stored coordinates then
            // stay as they were until the first update arrives.
            ConstantsGPS.locDispositivo = lm.getLastKnownLocation(lm.getBestProvider(criteria, true));
            if (ConstantsGPS.locDispositivo != null) {
                ConstantsGPS.setLatitude(ConstantsGPS.locDispositivo.getLatitude());
                ConstantsGPS.setLongitude(ConstantsGPS.locDispositivo.getLongitude());
                // Routes the cached fix through the live-update path so the address description is
                // filled without waiting for a new fix.
                onLocationChanged(ConstantsGPS.locDispositivo);
            }
            lm.requestLocationUpdates(lm.getBestProvider(criteria, true), TIEMPO, DISTANCIA, this);
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        if (loc != null) {
            ConstantsGPS.setLatitude(loc.getLatitude());
            ConstantsGPS.setLongitude(loc.getLongitude());

            LatLng p = new LatLng(loc.getLatitude(), loc.getLongitude());
            ConstantsGPS.setPOSICION(p);

            ConstantsGPS.locDispositivo = loc;

            // Geocoding may block on the network, so it runs off the callback thread, with one
            // thread per fix; it reads coordinates back from ConstantsGPS, so a newer fix arriving
            // meanwhile can change what is looked up.
            Thread t1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder geocoder;
                    List<Address> addresses;

                    try {
                        // In the AmazonKindle market build the geocoder is not used and the
                        // SuggestGPS text is stored instead.
                        if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle) {
                            ConstantsGPS.setLocationDescription(getString(R.string.SuggestGPS));
                        } else {
                            geocoder = new Geocoder(Localizacion.this, Locale.getDefault());
                            // Asks for at most one address.
                            addresses = geocoder.getFromLocation(ConstantsGPS.getLatitude(), ConstantsGPS.getLongitude(), 1);
                            if (addresses != null && addresses.size() > 0) {
                                // Joins the non-empty parts with ", " in the order
                                // sub-thoroughfare, street, sub-locality, locality, sub-admin
                                // area, admin area; e.g. only street "Main" and locality "Town"
                                // give "Main, Town". If all six parts are empty, the stored
                                // description is "".
                                String Description = "";
                                if (addresses.get(0).getSubThoroughfare() != null && !addresses.get(0).getSubThoroughfare().equals(""))
                                    Description += addresses.get(0).getSubThoroughfare();
                                if (addresses.get(0).getThoroughfare() != null && !addresses.get(0).getThoroughfare().equals(""))
                                    Description += (Description.equals("") ? "" : ", ") + addresses.get(0).getThoroughfare();
                                if (addresses.get(0).getSubLocality() != null && !addresses.get(0).getSubLocality().equals(""))
                                    Description += (Description.equals("") ? "" : ", ") + addresses.get(0).getSubLocality();
                                if (addresses.get(0).getLocality() != null && !addresses.get(0).getLocality().equals(""))
                                    Description += (Description.equals("") ? "" : ", ") + addresses.get(0).getLocality();
                                if (addresses.get(0).getSubAdminArea() != null && !addresses.get(0).getSubAdminArea().equals(""))
                                    Description += (Description.equals("") ? "" : ", ") + addresses.get(0).getSubAdminArea();
                                if (addresses.get(0).getAdminArea() != null && !addresses.get(0).getAdminArea().equals(""))
                                    Description += (Description.equals("") ? "" : ", ") + addresses.get(0).getAdminArea();
                                ConstantsGPS.setLocationDescription(Description);
                            } else
                                ConstantsGPS.setLocationDescription(getString(R.string.SuggestGPS));
                        }
                    } catch (IOException e) {
                        // A failed lookup falls back to the same suggestion text as an empty
                        // result.
                        ConstantsGPS.setLocationDescription(getString(R.string.SuggestGPS));
                    }
                }
            });
            t1.start();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
