/*
 * Gives clickable pin markers the default drawable, used when a NORMAL property is neither seen
 * nor a development. The createLantevexMarker override only delegates to the parent.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerOptionsClickableNormalView extends MarkerOptionsClickableNormal{

    private static final int DRAWABLE_ID = R.drawable.pointer_z_2;

    @Override
    public MarkerOptions createLantevexMarker(PropertyItemListDomainModel mapPropertyDomainModel) {
        return super.createLantevexMarker(mapPropertyDomainModel);
    }

    @Override
    protected int getDrawableId() {
        return DRAWABLE_ID;
    }
}
