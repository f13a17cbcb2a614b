/*
 * Info banner using the view_info_map layout. Each time it expands, it schedules its own collapse
 * after DELAY_MILLIS, so it hides itself about four seconds after being shown.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;

public class ViewInfo extends ViewInfoBase {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view.
     */
    Handler handler = new Handler();

    public ViewInfo(Context context) {
        super(context);
    }

    public ViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_info_map;
    }

    @Override
    protected void expand(final View v) {
        super.expand(v);
        // Each expand replaces any pending collapse with its own.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> collapse(v), DELAY_MILLIS);
    }
}
