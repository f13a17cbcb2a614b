/*
 * A search button that records a tracking event on click and asks its delegate to run the search;
 * with no delegate attached, the click only tracks.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalsafen.lantevex.core.base.utils.tracker.Track;

/**
 * Buscar.
 */
public class BtnSearch extends BtnTextImage {
    public BtnSearchDelegate delegate;

    public BtnSearch(Context context) {
        super(context);
    }

    public BtnSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void executeAction(View v) {
        Track.sendTrackerClick(getContext(), "c_homepage_search_filter_button");
        if (delegate != null) {
            delegate.search();
        }
    }

    @Override
    public void destroy() {
        // Dropping the delegate on destroy means any later click only sends the tracking event.
        delegate = null;
        super.destroy();
    }

    public interface BtnSearchDelegate {
        void search();
    }
}
