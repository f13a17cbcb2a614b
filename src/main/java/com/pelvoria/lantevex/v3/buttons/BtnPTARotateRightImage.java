/*
 * Closes the media dialog and asks the delegate to rotate the current image right. destroy clears
 * the delegate, so no rotation request reaches it afterwards.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.v3.pta.ControlDialog;

public class BtnPTARotateRightImage extends BtnCustomBase {
	
	public BtnPTARotateRightMediaDelegate delegate;
	
	public BtnPTARotateRightImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTARotateRightImage(Context context, AttributeSet attrs) {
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
			delegate.executeActionBtnPTARotateRightMedia();
	}
	
	public interface BtnPTARotateRightMediaDelegate 
	{
		public void executeActionBtnPTARotateRightMedia();
	}

}
