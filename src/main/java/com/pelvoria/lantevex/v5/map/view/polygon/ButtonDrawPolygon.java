/*
 * Inflates a draw-polygon button layout into this LinearLayout and turns a click anywhere on it
 * into a call to initializeMapForDraw on the assigned listener. The constructors inflate first,
 * then register the view as its own click listener. Clicks made before a listener is assigned do
 * nothing.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;

public class ButtonDrawPolygon extends LinearLayout implements View.OnClickListener {
    /**
     * Callers assign this directly; while it is null, clicks are ignored.
     */
    public OnButtonDrawPolygonClickListener buttonListener;

    public ButtonDrawPolygon(Context context) {
        super(context);
        initializeButton();
    }

    public ButtonDrawPolygon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeButton();
    }

    private void initializeButton() {
        inflateButton();
        initializeOnClickEvent();
    }

    private void inflateButton() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot makes the inflated layout a child of this view.
        inflater.inflate(R.layout.button_draw_polygon, this, true);
    }

    private void initializeOnClickEvent() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (buttonListener != null) {
            buttonListener.initializeMapForDraw();
        }
    }

    public interface OnButtonDrawPolygonClickListener {
        public void initializeMapForDraw();
    }
}
