/*
 * Inflates the activity's menu, turns on the action bar's up button and routes the accept item to
 * a delegate; the context must be an AppCompatActivity with a support action bar.
 */
package com.pelvoria.lantevex.v3.pois;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;

public class ListPoisMenu
{
	public interface ListPoisMenuDelegate
	{
		void actionAccept();
	}
	
	public ListPoisMenuDelegate delegate;

	/*
     * Creación del menu de la actividad
     */
	public Menu createMenu(Menu menu, Context context)
	{				
		((AppCompatActivity)context).getMenuInflater().inflate(R.menu.menu_list_pois, menu);
		ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		// Returning true consumes the click, so the activity's onOptionsItemSelected is not called
		// for accept; with no delegate set, the click does nothing.
		menu.findItem(R.id.action_accept).setOnMenuItemClickListener( event -> {
            if (delegate != null) delegate.actionAccept();
            return true;
        });
				
		return menu;
	}
}
