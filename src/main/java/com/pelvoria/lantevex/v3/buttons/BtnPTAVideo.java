/*
 * Opens the add-video dialog built by ControlDialog. Before that it clears focus from any focused
 * EditText and, when the button is hosted by the PTA activity, calls its modify().
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.v3.pta.ControlDialog;
import com.pelvoria.lantevex.v3.pta.PTA;

public class BtnPTAVideo extends BtnCustomBase {

	
	public BtnPTAVideo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTAVideo(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void executeAction(View v)
	{
		View obj = ((Activity) this.getContext()).getWindow().getCurrentFocus();
	    if (obj instanceof EditText){
	    	((EditText) obj).clearFocus();
	        if(this.getParent() instanceof LinearLayout)
	    	    ((LinearLayout) this.getParent()).requestFocus();
	    }
	    
		// When the host is not a PTA, modify() is skipped but the dialog still opens.
		if(this.getContext() instanceof PTA)
		{
			
			((PTA)(this.getContext())).modify();
		}
		
		// A new dialog is built on every click, not reused.
		Dialog dialogAddVideo = ControlDialog.createDialogAddVideo(getContext());
		
		
		dialogAddVideo.show();

	}

}
