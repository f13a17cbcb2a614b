package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class BtnCleanParameters extends BtnTextImage {

    //region Delegados
    public BtnCleanParametersDelegate delegate;
    //endregion

    //region Constructores
    public BtnCleanParameters(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnCleanParameters(Context context) {
        super(context);
    }
    //endregion

    //region Métodos override

    @Override
    public void destroy() {
        this.delegate = null;
        super.destroy();
    }

    //endregion

    //region Delegados clean
    public interface BtnCleanParametersDelegate {
        void cleanParameter();
    }
    //endregion

    //region Click del botón limpiador
    @Override
    public void executeAction(View v) {
        Track.sendTrackerClick(getContext(), "20-SearchClearFilter");
        this.delegate.cleanParameter();
    }
    //endregion

}
