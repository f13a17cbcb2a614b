/*
 * Retry button for media uploads. It hides itself on click, then notifies its delegate; destroy
 * drops the delegate.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BtnPTARetryMedias extends BtnCustomBase
{
	public BtnPTARetryMediasDelegate delegate; 
	
	public BtnPTARetryMedias(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTARetryMedias(Context context, AttributeSet attrs) {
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
		// GONE is set first and is never undone in this class, so the button stays hidden, even
		// with no delegate, until other code shows it again.
		this.setVisibility(View.GONE);
		if(delegate != null)
			delegate.executeBtnPTARetryMedias();
	}


	public interface BtnPTARetryMediasDelegate 
	{
		public void executeBtnPTARetryMedias();
	}

}
