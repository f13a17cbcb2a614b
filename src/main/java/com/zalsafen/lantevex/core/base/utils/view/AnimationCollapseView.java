/*
 * Animates a view's height from heightExpandedView down to a floor of initialHeightView, then runs
 * an optional callback. Android calls applyTransformation each frame with the interpolated
 * progress, and each step writes the height into the view's layout params and calls requestLayout
 * so the change takes effect.
 */
package com.zalsafen.lantevex.core.base.utils.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import rx.functions.Action0;

public class AnimationCollapseView extends Animation {

    private final View viewToCollapse;
    private final int heightExpandedView;
    private final int initialHeightView;
    private final Action0 action;

    public AnimationCollapseView(View viewToCollapse, int heightExpandedView, int initialHeightView) {
        this.viewToCollapse = viewToCollapse;
        this.heightExpandedView = heightExpandedView;
        this.initialHeightView = initialHeightView;
        this.action = null;
    }

    public AnimationCollapseView(View viewToCollapse, int heightExpandedView, int initialHeightView,
            Action0 action) {
        this.viewToCollapse = viewToCollapse;
        this.heightExpandedView = heightExpandedView;
        this.initialHeightView = initialHeightView;
        this.action = action;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        if (interpolatedTime < 1) {
            // The height shrinks linearly from the expanded height toward zero. For example, a
            // height of 400 at progress 0.25 gives 400 - 100 = 300.
            int heightAux = heightExpandedView - (int) (heightExpandedView * interpolatedTime);

            if (heightAux >= initialHeightView) {
                viewToCollapse.getLayoutParams().height = heightAux;
                viewToCollapse.requestLayout();
            } else if (viewToCollapse.getLayoutParams().height != initialHeightView) {
                viewToCollapse.getLayoutParams().height = initialHeightView;
                viewToCollapse.requestLayout();
            }
        } else {
            // The last frame always sets the height to exactly the floor and then fires the
            // callback, if one was supplied.
            viewToCollapse.getLayoutParams().height = initialHeightView;
            viewToCollapse.requestLayout();

            if (action != null) {
                action.call();
            }
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
