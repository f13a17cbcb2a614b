/*
 * Icon that removes a suggested ad from a list. Pressing it tracks the click and passes the
 * position stored in the view's tag to its delegate; no web-service call is made here.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class IconDeleteSuggestedAds extends IconBase
{
	public IconDeleteSuggestedAdsDelegate delegate;
				
	//*************** Constructores *****************
	public IconDeleteSuggestedAds(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IconDeleteSuggestedAds(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public IconDeleteSuggestedAds(Context context) 
	{
		super(context);
	}

	@Override
	public void destroy()
	{
		super.destroy();
	}
		
	@Override
	public void unselect() 
	{
		// The primary text color marks the unselected state.
		this.setTextColor(getContext().getResources().getColor(R.color.color_primary_text));
	}
	
	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);
		
		setImage(getResources().getString(R.string.icon_remove));
		this.setBackgroundResource(R.drawable.icon_base);
		int padding = Utilities.TransformDpiToPixels(8);
		this.setPadding(padding, padding, padding, padding);
	}

	@Override
	public void executeAction() 
	{	
		super.executeAction();
		// The click is tracked even when no delegate is set.
		Track.SendTrackerClick(getContext(), "21-Detail_Contact_DeleteAdvSuggested");
		
		if (delegate!=null)
		{
			// The tag must hold an integer as text: a tag of 3 or "3" gives position 3, a
			// non-numeric tag throws NumberFormatException, and a null tag throws
			// NullPointerException.
			delegate.SuggestedAdDeleteOk(Integer.parseInt(this.getTag().toString()));
		}
	}
	//***************** Delegado *******************************************
	/**
	 * Interfaz de la clase
	 */
	public interface IconDeleteSuggestedAdsDelegate
	{
		public abstract void SuggestedAdDeleteOk(int position);
	}
}
