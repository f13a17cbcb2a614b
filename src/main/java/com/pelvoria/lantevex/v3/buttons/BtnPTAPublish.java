/*
 * Publish button. A click clears focus from any focused EditText, moving the focus to the parent
 * LinearLayout if there is one, then calls the delegate if one is set.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class BtnPTAPublish extends BtnCustomBase
{
	/**
	 * Read at click time; when it is null the click only clears focus.
	 */
	public BtnPTAPublishDelegate delegate; 
	
	public BtnPTAPublish(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTAPublish(Context context,  AttributeSet attrs) {
		super(context, attrs);
	}
	

	@Override
	public void executeAction(View v)
	{

		//Quitar focus Edittext
		View obj = ((Activity) this.getContext()).getWindow().getCurrentFocus();
	    if (obj instanceof EditText){
	    	((EditText) obj).clearFocus();
	        // Clearing focus here makes the field's focus-change listeners run before the delegate
	        // is called.
	        if(this.getParent() instanceof LinearLayout)
	    	    ((LinearLayout) this.getParent()).requestFocus();
	    }
	    
		if(delegate != null)
			delegate.executeBtnPTAPublish();
	}


	public interface BtnPTAPublishDelegate 
	{
		public void executeBtnPTAPublish();
	}

}
