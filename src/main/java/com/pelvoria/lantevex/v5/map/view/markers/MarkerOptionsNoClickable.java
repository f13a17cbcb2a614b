/*
 * Builds non-clickable markers with a fixed drawable icon chosen by the subclass, taking the
 * position from the property model's longitude and latitude. It has no click listener support.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public abstract class MarkerOptionsNoClickable extends LantevexMarkerOptions {

    /**
     * Only the model's coordinates are read; price and other fields play no part.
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
