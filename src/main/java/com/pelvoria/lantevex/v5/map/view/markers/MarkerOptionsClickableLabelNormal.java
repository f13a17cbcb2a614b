/*
 * Supplies the label layout the factory picks when a clickable property is neither seen nor a
 * development.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.R;

public class MarkerOptionsClickableLabelNormal extends MarkerOptionsClickableLabel {

    private static final int LAYOUT_ID = R.layout.lantevex_marker_clickable;

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }
}
