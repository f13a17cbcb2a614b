/*
 * Close icon for the help screen: pressing it records that the first visit is over, opens Home and
 * finishes the current Activity.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.home.Home;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;

public class IconCloseHelp extends IconBase
{
	
	//*************** Constructores *****************
	public IconCloseHelp(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public IconCloseHelp(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public IconCloseHelp(Context context) 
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
		// White text is this icon's unselected look.
		this.setTextColor(getContext().getResources().getColor(R.color.color_white));
	}
	
	@Override
	public void createButton(Context context) 
	{
		super.createButton(context);
		setImage(getResources().getString(R.string.icon_close_thin));
	}

	@Override
	public void executeAction() 
	{
		super.executeAction();
		
		//Cerramos la ayuda
		//Indicamos que ya ha entrado en la aplicación por primera vez
		UserGuestConstant.setIsAppFirstVisit(getContext(), false);
			
		//Abrimos la HOME
		Intent newActivity = new Intent(getContext(), Home.class);
		// Home is started before the current Activity is finished, so the user lands on Home and
		// the help screen is closed; the finish cast requires the context to be an Activity.
		getContext().startActivity(newActivity);
	
		//Cerramos la activity actual
		((Activity)getContext()).finish();

	}
}
