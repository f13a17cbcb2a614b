/*
 * Header back icon with 8dp vertical padding that, when pressed, hands navigation to an optional
 * delegate, or finishes the hosting Activity if no delegate is set.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class IconBack extends IconBase
{
	/**
	 * Optional; when it is null, executeAction falls back to finishing the Activity, so the
	 * context must then be an Activity.
	 */
	public IconBackDelegate delegate;

	
	//*************** Constructores *****************
	public IconBack(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IconBack(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public IconBack(Context context) 
	{
		super(context);
	}

	@Override
	public void destroy()
	{
		// Cleared so that a destroyed icon no longer calls back into its parent.
		delegate = null;
		
		super.destroy();
	}
	
	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);
		this.setPadding(0, Utilities.TransformDpiToPixels(8), 0, Utilities.TransformDpiToPixels(8));
		setImage(getResources().getString(R.string.icon_ANDback));
		setId(R.id.HeaderBack);
	}

	@Override
	public void executeAction() 
	{
		super.executeAction();
		if (delegate!=null)
		{
			// The delegate decides what going back means; finish is only the fallback.
			delegate.GoPreviousPage();
		}
		else
		{	
			((Activity)getContext()).finish();
		}
	}
	
	/**
	 * Interfaz de la clase para enviar el listener al padre
	 */
	public interface IconBackDelegate
	{
		public abstract void GoPreviousPage();
	}
}
