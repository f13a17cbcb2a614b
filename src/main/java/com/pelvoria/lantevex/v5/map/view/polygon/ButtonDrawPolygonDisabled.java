/*
 * Inflates the disabled variant of the draw-polygon button into this LinearLayout. Unlike the
 * enabled button it registers no click listener, so taps reach no callback.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;

public class ButtonDrawPolygonDisabled extends LinearLayout {

    public ButtonDrawPolygonDisabled(Context context) {
        super(context);
        initializeButton();
    }

    public ButtonDrawPolygonDisabled(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeButton();
    }

    private void initializeButton() {
        inflateButton();
    }

    private void inflateButton() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot adds the inflated content as children of this view.
        inflater.inflate(R.layout.button_draw_polygon_disabled, this, true);
    }
}
