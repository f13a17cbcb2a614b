/*
 * Grid layout manager whose first item fills a whole row, while every later item takes one column.
 */
package com.pelvoria.lantevex.v5.microsite.list.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class RecyclerManager extends GridLayoutManager {

    /** number columns size lists  */
    private int spanCount;

    public RecyclerManager(Context context, int spanCount) {
        super(context, spanCount);

        this.spanCount = spanCount;

        this.setSpanSizeLookup(new SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // With spanCount 3, position 0 takes all 3 spans and positions 1 to 3 share the
                // next row.
                if ( position == 0){
                    return RecyclerManager.this.spanCount;
                } else {
                    return 1;
                }
            }
        });
    }
}
