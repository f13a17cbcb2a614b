package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;

/**
 * Bar whose whole content is inflated from toolbar_list.
 */
public class ToolbarList extends LinearLayout {

    public ToolbarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        createToolbar();
    }

    public ToolbarList(Context context) {
        super(context);

        createToolbar();
    }

    /**
     * Called from both constructors, so the children exist as soon as the view is built.
     */
    private void createToolbar() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.toolbar_list, this, true);
    }
}
