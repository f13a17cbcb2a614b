/*
 * Builds the action bar menu for the map search screen and wires its two actions. The filter
 * action opens the search-parameter list, and the POI action records a tracking click and then
 * opens the POI list. The inflated menu is kept so that HideIconFilter can later hide the filter
 * action. CreateMenu must therefore run before HideIconFilter.
 */
package com.pelvoria.lantevex.v3.map.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.pois.ListPois;
import com.pelvoria.lantevex.v3.search.ListParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;

public class MapSearchV2Menu {
	Menu	_menu;
	
	/**
	 * The context is cast to ActionBarActivity both to inflate the menu and to get the support
	 * action bar, so any other kind of context fails the cast.
	 */
	public Menu CreateMenu(Menu menu, final Context context) {
		this._menu = menu;
		((ActionBarActivity) context).getMenuInflater().inflate(R.menu.menu_mapsearchv2, menu);
		ActionBar actionBar = ((ActionBarActivity) context).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		menu.findItem(R.id.action_filter).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem aitem) {
				Intent i = new Intent(context, ListParametersSearch.class);
				// The "ListFilter" extra carries the launching context's toString() value rather
				// than any filter data.
				i.putExtra("ListFilter", context.toString());
				context.startActivity(i);
				// Returning true marks the click as handled, so no other handler for this item
				// runs.
				return true;
			}
		});
		menu.findItem(R.id.action_pois).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem aitem) {
				// The tracking call is made before the activity starts, so a click is recorded
				// even if the launch fails.
				Track.SendTrackerClick(context, "21-SelectPois");
				Intent i = new Intent(context, ListPois.class);
				context.startActivity(i);
				return true;
			}
		});
		return menu;
	}
	
	public void HideIconFilter(){
		// This uses the menu saved by CreateMenu; before that call, _menu is null.
		_menu.findItem(R.id.action_filter).setVisible(false);
	}

}
