package com.zalsafen.lantevex.core.base.utils.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action once a view has been laid out, so that its measured size can be read.
 */
public final class SizeReady {

    public interface SizeIsReadyListener {
        void sizeIsReady(View view);
    }

    private SizeReady() {
    }

    /**
     * The action runs once, on the first layout pass after this call (the listener removes itself).
     */
    public static void executeOnReady(final View view, final SizeIsReadyListener sizeIsReadyListener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                sizeIsReadyListener.sizeIsReady(view);
            }
        });
    }
}
