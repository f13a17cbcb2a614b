/*
 * Closes the media dialog and asks the delegate to rotate the current image left. destroy clears
 * the delegate, so no rotation request reaches it afterwards.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.pta.ControlDialog;

public class BtnPTARotateLeftImage extends BtnCustomBase {
	
	public BtnPTARotateLeftMediaDelegate delegate;
	
	public BtnPTARotateLeftImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTARotateLeftImage(Context context, AttributeSet attrs) {
		super(context, attrs);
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
		// The dialog is cancelled before the delegate runs, and it is cancelled even when no
		// delegate is set.
		ControlDialog.DialogMedia.cancel();
		if(delegate != null)
			delegate.executeActionBtnPTARotateLeftMedia();
	}
	
	public interface BtnPTARotateLeftMediaDelegate 
	{
		public void executeActionBtnPTARotateLeftMedia();
	}

}
