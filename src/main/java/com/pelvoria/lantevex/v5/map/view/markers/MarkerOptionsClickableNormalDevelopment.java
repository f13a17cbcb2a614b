/*
 * Gives clickable pin markers for development properties their own drawable. The
 * createLantevexMarker override only delegates, so all marker building happens in the parent.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerOptionsClickableNormalDevelopment extends MarkerOptionsClickableNormal{

    /**
     * The factory picks this builder only for an unseen NORMAL property flagged as a development.
     */
    private static final int DRAWABLE_ID = R.drawable.pointer_new_property_z_2;

    @Override
    public MarkerOptions createLantevexMarker(PropertyItemListDomainModel mapPropertyDomainModel) {
        return super.createLantevexMarker(mapPropertyDomainModel);
    }

    @Override
    protected int getDrawableId() {
        return DRAWABLE_ID;
    }
}
