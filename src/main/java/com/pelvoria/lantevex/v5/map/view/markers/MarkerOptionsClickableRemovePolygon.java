/*
 * Builds a clickable marker with a fixed close icon at a position given by the caller. Clicks
 * reach whatever MarkerClickListener is installed through the inherited setter.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerOptionsClickableRemovePolygon extends MarkerOptionsClickable {

    public MarkerOptions createLantevexMarker(LatLng position) {
        BitmapDescriptor icon = getIcon();
        // Builds the options directly instead of calling the base method, and the position and
        // icon come out the same.
        MarkerOptions marker = new MarkerOptions()
                .position(position)
                .icon(icon);
        return marker;
    }

    private BitmapDescriptor getIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.close_draw);
    }
}
