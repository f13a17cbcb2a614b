/*
 * Save-as-draft button. A click logs a tracker event, takes focus away from any focused EditText,
 * then hands control to the delegate; destroy clears the delegate.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class BtnPTADraft extends BtnCustomBase
{
	public BtnPTADraftDelegate delegate; 
	
	public BtnPTADraft(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setShadowLayer(0, 0, 0, android.R.color.black);
	}

	public BtnPTADraft(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setShadowLayer(0, 0, 0, android.R.color.black);
	}

	@Override
	public void destroy()
	{
		delegate = null;
		super.destroy();
	}
	@Override
	public void executeAction(View v)
	{
        Track.sendTrackerClick(getContext(), "1-PTA_ClickDraft");

        //Quitar focus Edittext
		View obj = ((Activity) this.getContext()).getWindow().getCurrentFocus();
	    // When the parent is a LinearLayout it takes the focus, so the field's focus-change
	    // listeners fire before the delegate runs.
	    if (obj instanceof EditText){
	    	((EditText) obj).clearFocus();
	    	if(this.getParent() instanceof LinearLayout)
	    	    ((LinearLayout) this.getParent()).requestFocus();
	    }
		
		// With no delegate set, the click only sends the tracker event and clears focus.
		if(delegate != null)
			delegate.executeBtnPtaDraft();
	}


	public interface BtnPTADraftDelegate 
	{
		public void executeBtnPtaDraft();
	}

}
