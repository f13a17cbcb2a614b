/*
 * Closes the media dialog and asks the delegate to delete the current media. With no delegate set,
 * the click only closes the dialog.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.pta.ControlDialog;

public class BtnPTADeleteImage extends BtnCustomBase {
	
	/**
	 * Assigned by the owning screen and read at click time, so it can be set or replaced after the
	 * button is inflated.
	 */
	public BtnPTADeleteMediaDelegate delegate;
	
	public BtnPTADeleteImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTADeleteImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void executeAction(View v) 
	{
		ControlDialog.DialogMedia.cancel();
		if(delegate != null)
			delegate.executeActionBtnPTADeleteMedia();
	}

	public interface BtnPTADeleteMediaDelegate 
	{
		public void executeActionBtnPTADeleteMedia();
	}
	

}
