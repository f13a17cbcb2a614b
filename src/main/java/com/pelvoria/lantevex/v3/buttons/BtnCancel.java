/*
 * Cancel button that notifies an optional delegate and then finishes the hosting activity. It
 * clears the delegate on destroy().
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BtnCancel extends BtnCustomBase {

    //region Variables Globales
    public BtnCancelDelegate delegate;
    //endregion

    //region Constructores
    public BtnCancel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A shadow radius of 0 removes the shadow layer, so the text is drawn without a shadow.
        this.setShadowLayer(0, 0, 0, android.R.color.black);
    }

    public BtnCancel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setShadowLayer(0, 0, 0, android.R.color.black);
    }
    //endregion

    //region Delegado botón cancelar
    public interface BtnCancelDelegate {
        void executeBtnCancel();
    }
    //endregion

    //region Destroy
    @Override
    public void destroy() {
        this.delegate = null;
        super.destroy();
    }
    //endregion

    //region Click del botón cancelar
    @Override
    public void executeAction(View v) {
        // The delegate runs before finish(). The activity is finished whether or not a delegate is
        // set, so getContext() must be an Activity.
        if (this.delegate != null) {
            this.delegate.executeBtnCancel();
        }
        ((Activity) getContext()).finish();
    }
    //endregion

}
