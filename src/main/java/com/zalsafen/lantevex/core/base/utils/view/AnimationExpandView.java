/*
 * Grows a view's height from its current height by heightExpandedView, ending at WRAP_CONTENT. It
 * can also hide a second view once the growth completes.
 */
package com.zalsafen.lantevex.core.base.utils.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class AnimationExpandView extends Animation {

    private final View viewToExpand;
    private final int heightExpandedView;
    final int targetHeight;
    private final View degradedView;

    public AnimationExpandView(View viewToExpand, int heightExpandedView, View degradedView) {
        this.viewToExpand = viewToExpand;
        this.heightExpandedView = heightExpandedView;
        this.degradedView = degradedView;
        // The starting height is read once, at construction, so the animation grows from the
        // view's height at that moment.
        targetHeight = viewToExpand.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Intermediate frames add a growing share of the extra height to the start, so 100 + 200 ×
        // 0.5 = 200. The final frame switches to WRAP_CONTENT so the view sizes itself to its
        // content.
        viewToExpand.getLayoutParams().height = interpolatedTime == 1 ? RelativeLayout.LayoutParams.WRAP_CONTENT : targetHeight + (int) (heightExpandedView * interpolatedTime);
        viewToExpand.requestLayout();

        // degradedView is optional and is hidden only on the final frame.
        if (degradedView != null && interpolatedTime == 1) {
            degradedView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
