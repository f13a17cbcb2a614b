/*
 * Extends ScrollView so that one listener, set through setScrollViewListener, hears each scroll
 * change after the base class has handled it, together with a flag telling whether the vertical
 * position moved.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener each scroll: the new and old positions, and whether it moved
 * vertically.
 */
public class ScrollViewCustom extends ScrollView {

    /**
     * Null until set; while it is null, scrolls are not reported.
     */
    private ScrollViewListener scrollViewListener;

    public ScrollViewCustom(Context context) {
        super(context);
    }

    public ScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // isScrolling compares only the vertical positions: y 300 to 340 gives true, and an
            // unchanged y gives false whatever x did.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy, y != oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewCustom scrollView, int x, int y, int oldx, int oldy, boolean isScrolling);
    }
}
