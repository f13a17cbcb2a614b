/*
 * Banner offering a search in the visible map zone or a dismissal, built on the height-animated
 * ViewInfoBase. ButterKnife.bind runs after the base constructor has inflated the layout, so both
 * links exist when their clicks are wired.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;

public class ViewInfoNewSearch extends ViewInfoBase {

    private OnSearchInVisibleZoneListener searchInVisibleZoneListener;

    public ViewInfoNewSearch(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    public ViewInfoNewSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this);
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_info_map_new_search;
    }

    @OnClick(R.id.lnkSearchInVisibleZone)
    void searchinVisibleZone() {
        if (searchInVisibleZoneListener != null) {
            // The collapse and the callback happen only when a listener is set; without one, the
            // tap does nothing.
            collapse(this);
            searchInVisibleZoneListener.searchInVisibleZone();
        }
    }

    @OnClick(R.id.lnkNoSearch)
    void clickCloseView() {
        closeView();
    }

    public void closeView() {
        // Avoids running a collapse animation on a view that is already hidden.
        if (getVisibility() == VISIBLE) {
            collapse(this);
        }
    }

    public void setSearchInVisibleZoneListener(OnSearchInVisibleZoneListener searchInVisibleZoneListener) {
        this.searchInVisibleZoneListener = searchInVisibleZoneListener;
    }

    public interface OnSearchInVisibleZoneListener {
        public void searchInVisibleZone();
    }
}
