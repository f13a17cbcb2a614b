/*
 * Builds clickable markers with a fixed drawable icon. The subclass names the drawable resource,
 * and the property model supplies the position, reordered from longitude and latitude into LatLng.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public abstract class MarkerOptionsClickableNormal extends MarkerOptionsClickable implements
        GoogleMap.OnMarkerClickListener {

    /**
     * Only the model's coordinates are read here; its price plays no part, unlike in the label
     * variant.
     */
    public MarkerOptions createLantevexMarker(PropertyItemListDomainModel mapPropertyDomainModel) {
        LatLng position =
                fillPosition(mapPropertyDomainModel.getLongitude(), mapPropertyDomainModel.getLatitude());
        return super.createLantevexMarker(position, getIcon());
    }

    private BitmapDescriptor getIcon() {
        return BitmapDescriptorFactory.fromResource(getDrawableId());
    }

    protected abstract int getDrawableId();
}
