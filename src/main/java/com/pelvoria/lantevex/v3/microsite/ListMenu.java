package com.pelvoria.lantevex.v3.microsite;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;

/** Class that render a menu in a microsite's List */
public class ListMenu {
		
	
	/**
	 * context must be an ActionBarActivity; both casts fail otherwise. The same menu is returned
	 * for the caller to pass on.
	 */
	public Menu CreateMenu(Menu menu, final Context context)
	{		
		//Add menu
		((ActionBarActivity)context).getMenuInflater().inflate(R.menu.menu_list_microsite, menu);
			
			
		//Obtain the navigation bar
		ActionBar actionBar = ((ActionBarActivity)context).getSupportActionBar();
		// The up arrow reports android.R.id.home, which List handles by finishing.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
				

		//Create search filter
		menu.findItem(R.id.action_filter).setOnMenuItemClickListener (
			   new MenuItem.OnMenuItemClickListener() {
		
				@Override
				public boolean onMenuItemClick(MenuItem item) 
				{
					//Create the intent to redirect to Microsite/Search
					Intent i = new Intent(context, MicrositeSearch.class);
					//Launch activity
					context.startActivity(i);	
					
					// Returning true consumes the click.
					return true;
				}
		    }
		   );	
			
		return menu;			
	}	
}
