/*
 * A LinearLayout that inflates toolbar_list into itself and can clear the selected state of every
 * map and gallery icon button in that tree, however deeply nested.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconGallery;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconMap;

public class ToolbarList extends LinearLayout {

    public ToolbarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        createToolbar();
    }

    public ToolbarList(Context context) {
        super(context);

        createToolbar();
    }

    private void createToolbar() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout becomes this view's child tree, which the recursive unselect walks.
        inflater.inflate(R.layout.toolbar_list, this, true);
    }

    /**
     * Unselects every icon button of the bar; the caller then selects the one that is shown.
     */
    public void unselect() {
        unselect(this);
    }

    /**
     * Depth-first walk: map and gallery buttons are unselected directly and not searched further,
     * any other ViewGroup is descended into, and plain views are skipped.
     */
    private void unselect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BtnIconMap)
                ((BtnIconMap) child).unselect();
            else if (child instanceof BtnIconGallery)
                ((BtnIconGallery) child).unselect();
            else if (child instanceof ViewGroup)
                unselect((ViewGroup) child);
        }
    }
}
