/*
 * Info banner with the view_info_map_no_data layout that collapses itself DELAY_MILLIS (4000 ms)
 * after each expand. The collapse is posted through a handler bound to the looper of the thread
 * that builds the view.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;

public class ViewInfoNoData extends ViewInfoBase {

    Handler handler = new Handler();

    public ViewInfoNoData(Context context) {
        super(context);
    }

    public ViewInfoNoData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_info_map_no_data;
    }

    @Override
    protected void expand(final View v) {
        super.expand(v);
        // Each expand schedules its own collapse, and earlier pending collapses are cancelled.
        handler.removeCallbacksAndMessages(null);
        // The collapse animates from the height recorded by the base class down to 0 and then sets
        // GONE.
        handler.postDelayed(() -> collapse(v), DELAY_MILLIS);
    }
}
