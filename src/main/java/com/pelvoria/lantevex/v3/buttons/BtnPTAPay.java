package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The products screen's pay button: a press is handed to the delegate, which starts the purchase
 * of the products selected.
 */
public class BtnPTAPay extends BtnCustomBase
{
	public BtnPTAPayDelegate delegate;

	public BtnPTAPay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnPTAPay(Context context, AttributeSet attrs) {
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
		if(delegate != null)
			delegate.executeBtnPTAPay();
	}

	public interface BtnPTAPayDelegate
	{
		public void executeBtnPTAPay();
	}
}
