/*
 * Builds the options menu of the search-parameters screen: it inflates the menu into the given
 * activity, turns on the action bar's up arrow and title, and sends a tap on the accept item to
 * the delegate's ActionAccept. The context must be an AppCompatActivity with a support action bar,
 * or the cast or the title call throws.
 */
package com.pelvoria.lantevex.v3.search;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;

public class ListParametersSearchMenu {

    public interface ListParametersSearchMenuDelegate{

        void ActionAccept();
    }
    public ListParametersSearchMenuDelegate delegate;

    public Menu CreateMenu(Menu menu, Context context){
        ((AppCompatActivity) context).getMenuInflater().inflate(R.menu.menu_list_parameters_search, menu);

        ActionBar actionBar = ((AppCompatActivity)context).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.SearchParametersSearchTitle);
        //Accept
        MenuItem actionAccept = menu.findItem(R.id.action_accept);
        actionAccept.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (delegate != null)
                    delegate.ActionAccept();
                // Returning true marks the click as handled, even when no delegate is set.
                return true;
            }
        });
        return menu;
    }

}
