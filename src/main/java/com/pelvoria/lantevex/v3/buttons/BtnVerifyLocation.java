/*
 * Implements a button that, on click, takes focus away from any focused EditText. If a delegate is
 * set, it then marks a PTA host as modified and calls the delegate. destroy clears the delegate,
 * so later clicks only move focus.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.v3.pta.PTA;

public class BtnVerifyLocation extends BtnCustomBase {

    /**
     * Assigned by the owner. While it is null, clicks only clear focus.
     */
    public BtnVerifyLocationDelegate delegate;

    public BtnVerifyLocation(Context context,
                             AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public BtnVerifyLocation(Context context, AttributeSet attrs) {

        super(context, attrs);
    }


    @Override
    public void destroy() {

        this.delegate = null;
    }

    @Override
    public void executeAction(View view) {
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) this.getContext();
        View viewWithFocus = activity.getWindow().getCurrentFocus();
        if (viewWithFocus instanceof EditText) {
            viewWithFocus.clearFocus();
            // Focus moves to the parent only when the parent is a LinearLayout; otherwise the
            // field simply loses focus.
            if (this.getParent() instanceof LinearLayout)
                ((LinearLayout) this.getParent()).requestFocus();
        }
        if (this.delegate != null) {
            // modify runs before the delegate and only when the host is a PTA.
            if (this.getContext() instanceof PTA)
                ((PTA) this.getContext()).modify();
            this.delegate.executeBtnVerifyLocation();
        }
    }


    public interface BtnVerifyLocationDelegate {

        void executeBtnVerifyLocation();
    }
}
