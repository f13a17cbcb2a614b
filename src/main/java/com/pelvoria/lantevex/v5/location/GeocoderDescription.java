/*
 * Records a device fix in the static ConstantsGPS fields, then turns it into a readable address
 * string on a background thread and stores that in ConstantsGPS too. The constructor writes
 * latitude, longitude, the LatLng position and the raw Location before it returns, so those are
 * visible at once, while the description arrives later. loadLocationDescription reads the
 * coordinates back from ConstantsGPS rather than from the Location it was built with, so it
 * geocodes whichever fix was stored last when the thread runs.
 */
package com.pelvoria.lantevex.v5.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Clase que obtiene la descripcion de la localizacion del dispositivo
 */
public class GeocoderDescription {
    private Context context;

    /**
     * A null location leaves every ConstantsGPS field as it was and starts no thread.
     */
    public GeocoderDescription(Context context, Location location) {
        if (location != null) {
            this.context = context;
            ConstantsGPS.setLatitude(location.getLatitude());
            ConstantsGPS.setLongitude(location.getLongitude());
            LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
            ConstantsGPS.setPOSICION(p);
            ConstantsGPS.locDispositivo = location;
            // Geocoder.getFromLocation blocks on I/O, so it runs off the caller's thread; each
            // instance built with a non-null location starts its own thread.
            new Thread(this::loadLocationDescription).start();
        }
    }

    final void loadLocationDescription() {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result, and only the first address is read.
            addresses = geocoder.getFromLocation(ConstantsGPS.getLatitude(), ConstantsGPS.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                // Non-empty parts are joined with ", " from most specific to broadest: number
                // "12", street "Main St" and locality "Town" give "12, Main St, Town"; null or
                // empty parts are skipped with no extra separator.
                String description = "";
                if (addresses.get(0).getSubThoroughfare() != null && !addresses.get(0).getSubThoroughfare().equals("")) {
                    description += addresses.get(0).getSubThoroughfare();
                }
                if (addresses.get(0).getThoroughfare() != null && !addresses.get(0).getThoroughfare().equals("")) {
                    description += (description.equals("") ? "" : ", ") + addresses.get(0).getThoroughfare();
                }
                if (addresses.get(0).getSubLocality() != null && !addresses.get(0).getSubLocality().equals("")) {
                    description += (description.equals("") ? "" : ", ") + addresses.get(0).getSubLocality();
                }
                if (addresses.get(0).getLocality() != null && !addresses.get(0).getLocality().equals("")) {
                    description += (description.equals("") ? "" : ", ") + addresses.get(0).getLocality();
                }
                if (addresses.get(0).getSubAdminArea() != null && !addresses.get(0).getSubAdminArea().equals("")) {
                    description += (description.equals("") ? "" : ", ") + addresses.get(0).getSubAdminArea();
                }
                if (addresses.get(0).getAdminArea() != null && !addresses.get(0).getAdminArea().equals("")) {
                    description += (description.equals("") ? "" : ", ") + addresses.get(0).getAdminArea();
                }
                ConstantsGPS.setLocationDescription(description);
            } else {
                // An empty result and an IOException both store the same SuggestGPS string, so
                // readers of the description cannot tell them apart.
                ConstantsGPS.setLocationDescription(context.getString(R.string.SuggestGPS));
            }
        } catch (IOException e) {
            ConstantsGPS.setLocationDescription(context.getString(R.string.SuggestGPS));
        }
    }
}
