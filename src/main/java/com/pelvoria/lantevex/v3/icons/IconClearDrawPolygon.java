/*
 * Icon that asks its delegate to clear the polygon being drawn, and uses white text when
 * unselected. Pressing it with no delegate set does nothing beyond the base action.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.track.Track;

public class IconClearDrawPolygon extends IconBase
{
	public IconClearDrawPolygonDelegate delegate;

	//*************** Constructores *****************
	public IconClearDrawPolygon(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IconClearDrawPolygon(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public IconClearDrawPolygon(Context context) 
	{
		super(context);
	}
	
	@Override
	public void destroy()
	{
		delegate = null;
		
		super.destroy();
	}
	
	@Override
	public void unselect() 
	{
		// Overrides the base unselected look with white text.
		this.setTextColor(getContext().getResources().getColor(R.color.color_white));
	}
	
	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);
		setImage(getResources().getString(R.string.icon_reload_alt));
	}

	@Override
	public void executeAction() 
	{
		super.executeAction();
		
		//Llamamos al delegado para borrar la edición
		if (delegate!=null)
		{
			// Both the tracker click and the clear request happen only when a delegate is set, so
			// an unattached icon sends no tracking event.
			Track.SendTrackerClick(getContext(), "22-DrawClear");
			delegate.ClearDrawPolygon();
		}
	}
	
	//************ Delegado ****************************************************
	/**
	 * Interfaz de la clase para enviar el listener al padre
	 */
	public interface IconClearDrawPolygonDelegate
	{
		public abstract void ClearDrawPolygon();
	}
}
