/*
 * Supplies the label layout for development properties; it is the same layout the normal label
 * variant uses.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.R;

public class MarkerOptionsClickableLabelDevelopment extends MarkerOptionsClickableLabel{

    private static final int LAYOUT_ID = R.layout.lantevex_marker_clickable;

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }
}
