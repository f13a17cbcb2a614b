/*
 * Base for info banners that slide open and shut by animating their height. At construction it
 * inflates the subclass layout, waits for the first measure to record the expanded height, then
 * hides itself. After that, any setVisibility(VISIBLE) restarts from height 0 and animates up to
 * the recorded height. collapse animates back to 0 and then sets GONE, and animation time scales
 * with height in dp.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsafen.lantevex.core.base.utils.view.AnimationCollapseView;
import com.zalsafen.lantevex.core.base.utils.view.AnimationExpandView;
import com.zalsafen.lantevex.core.base.utils.view.SizeReady;

import rx.functions.Action0;

public abstract class ViewInfoBase extends RelativeLayout {

    /**
     * Delay in milliseconds that subclasses wait before collapsing on their own.
     */
    public static final int DELAY_MILLIS = 4000;
    /**
     * Expanded height in pixels, which stays 0 until the size callback runs.
     */
    private int viewHeight;
    private Action0 actionViewToGone = () -> setVisibility(GONE);

    public ViewInfoBase(Context context) {
        super(context);
        initializeView();
    }

    public ViewInfoBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public ViewInfoBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
    }

    private void initializeView(){
        inflateView();
        getSizeOfViewWhenIsExpanded();
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutResource(), this, true);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // The height is zeroed so the expand animation starts from a closed view.
            this.getLayoutParams().height = 0;
            expand(this);
        }
    }

    // Stores the expanded height once measured, then hides the view
    private void getSizeOfViewWhenIsExpanded() {
        SizeReady.executeOnReady(this, view -> {
            viewHeight = view.getHeight();
            // Setting GONE does not start an expand, because only VISIBLE does.
            setVisibility(GONE);
        });
    }

    protected void expand(final View v) {
        AnimationExpandView expandViewAnimation = new AnimationExpandView(v, viewHeight, null);
        int duration = getDuration(v.getContext(), viewHeight);
        expandViewAnimation.setDuration(duration);
        v.startAnimation(expandViewAnimation);
    }

    protected void collapse(final View v) {
        Context context = v.getContext();
        int initialDescriptionHeight = viewHeight;
        // The end action sets GONE once the height reaches 0.
        AnimationCollapseView animationCollapseView = new AnimationCollapseView(v, initialDescriptionHeight, 0, actionViewToGone);
        animationCollapseView.setDuration(getDuration(context, initialDescriptionHeight));
        v.startAnimation(animationCollapseView);
    }

    private int getDuration(Context context, int height) {
        // Allows three ms per dp of height, and the cast applies before multiplying. For example,
        // 300 px at density 2.0 gives (int)150.0 * 3 = 450 ms, and 100 px at density 1.5 gives 66
        // * 3 = 198 ms.
        return (int) (height / context.getResources().getDisplayMetrics().density) * 3;
    }

    abstract int getLayoutResource();
}
