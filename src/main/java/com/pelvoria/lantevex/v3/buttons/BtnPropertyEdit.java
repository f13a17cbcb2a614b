/*
 * A button that opens the property editor. On click it records a tracking event and lets an
 * optional delegate react. It then starts the PTA activity in edit mode for the stored property
 * id. Call setPropertyId before the click, or the empty default id is sent.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.pta.PTA;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

/**
 * Editar propiedad.
 */
public class BtnPropertyEdit extends BtnTextImage {
    private String propertyId = "";
    public BtnPropertyEditDelegate delegate;

    public BtnPropertyEdit(Context context) {
        super(context);
    }

    public BtnPropertyEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void executeAction(View v) {
        Track.sendTrackerClick(getContext(), "25-Account_Properties_Modify");
        if (delegate != null)
            delegate.editPropertyFromPta();

        // The activity launch runs whether or not a delegate is set; the delegate is only notified
        // first.
        Intent intentPTA = new Intent(getContext(), PTA.class);
        intentPTA.putExtra("PropertyId", propertyId);
        intentPTA.putExtra("EditMode", true);
        getContext().startActivity(intentPTA);
    }

    @Override
    public void destroy() {
        // Clearing the delegate on destroy keeps later clicks working: they still track and open
        // the editor.
        delegate = null;
        super.destroy();
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public interface BtnPropertyEditDelegate {
        void editPropertyFromPta();
    }
}
