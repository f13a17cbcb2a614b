/*
 * Supplies the seen-state label layout. The factory chooses it for any seen non-NORMAL type,
 * before it checks the development flag.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.pelvoria.lantevex.R;

public class MarkerOptionsClickableLabelViewed extends MarkerOptionsClickableLabel{

    private static final int LAYOUT_ID = R.layout.lantevex_marker_clickable_seen;

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }
}
