/*
 * Builds the options menu of a list screen and wires each item to an action. The filter item opens
 * the search-parameters screen. Each sort item records a sort code in the shared ParametersSearch
 * instance and then asks the hosting activity to re-sort through ListMenuDelegate. CreateMenu must
 * run first, because it stores the menu that the sort-item visibility methods look up later, and
 * it binds the delegate from the same context.
 */
package com.pelvoria.lantevex.v3.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.search.ListParametersSearch;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;

public class ListMenu
{
	/**
	 * Set only by CreateMenu, and read by EnabledItemMenuSort and DisabledItemMenuSort, so calling
	 * either of those first throws a NullPointerException.
	 */
	private Menu _menu;

	public ListMenuDelegate delegate;

	public Menu CreateMenu(Menu menu, final Context context)
	{
		_menu = menu;
		// The context is cast both to ListMenuDelegate and to ActionBarActivity, so the host must
		// be an ActionBarActivity that implements ListMenuDelegate, or a ClassCastException is
		// thrown here.
		delegate = (ListMenuDelegate) context;
		((ActionBarActivity) context).getMenuInflater().inflate(R.menu.menu_list, menu);

		ActionBar actionBar = ((ActionBarActivity) context).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		menu.findItem(R.id.action_filter).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Intent i = new Intent(context, ListParametersSearch.class);
				// The extra holds the string form of the host context rather than any filter data.
				i.putExtra("ListFilter", context.toString());
				context.startActivity(i);
				return true;
			}
		});

		menu.findItem(R.id.order_0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				// Each sort handler follows the same order: log the click, store the sort code in
				// the shared ParametersSearch, then call ActionSort, so the delegate reads the new
				// code when it re-sorts.
				Track.SendTrackerClick(context, "22-List_OrderDate");
				ParametersSearch.getInstance().set_Sort(0);
				delegate.ActionSort();
				return true;
			}
		});

		// This item applies the same sort code 0 and the same tracking label as order_0.
		menu.findItem(R.id.order_00).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderDate");
				ParametersSearch.getInstance().set_Sort(0);
				delegate.ActionSort();
				return true;
			}
		});

		menu.findItem(R.id.order_1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderPrice");
				ParametersSearch.getInstance().set_Sort(1);
				delegate.ActionSort();
				return true;
			}
		});

		menu.findItem(R.id.order_2).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderSurface");
				ParametersSearch.getInstance().set_Sort(2);
				delegate.ActionSort();
				return true;
			}
		});

		menu.findItem(R.id.order_3).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderNRooms");
				ParametersSearch.getInstance().set_Sort(3);
				delegate.ActionSort();
				return true;
			}
		});

		menu.findItem(R.id.order_4).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderPrice");
				ParametersSearch.getInstance().set_Sort(4);
				delegate.ActionSort();
				return true;
			}
		});

		menu.findItem(R.id.order_5).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderSurface");
				ParametersSearch.getInstance().set_Sort(5);
				delegate.ActionSort();
				return true;
			}
		});

		menu.findItem(R.id.order_6).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderNRooms");
				ParametersSearch.getInstance().set_Sort(6);
				delegate.ActionSort();
				return true;
			}
		});

		menu.findItem(R.id.order_7).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem menuItem)
			{
				Track.SendTrackerClick(context, "22-List_OrderDate");
				ParametersSearch.getInstance().set_Sort(7);
				delegate.ActionSort();
				return true;
			}
		});

		return menu;
	}

	/**
	 * Shows the sort entry. The item stays in the menu and only its visibility changes, so this
	 * method and DisabledItemMenuSort can be called any number of times.
	 */
	public void EnabledItemMenuSort()
	{
		_menu.findItem(R.id.action_sort).setVisible(true);
	}

	public void DisabledItemMenuSort()
	{
		_menu.findItem(R.id.action_sort).setVisible(false);
	}

	public interface ListMenuDelegate
	{
		void ActionSort();
	}
}
