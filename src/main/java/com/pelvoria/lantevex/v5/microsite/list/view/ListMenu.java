/*
 * Builds the options menu of the microsite list and opens the microsite search screen from its
 * filter action, forwarding the last filter set through setFilterDomainModel. The menu is inflated
 * only when the context is an AppCompatActivity. initMenu always runs, so the menu must already
 * contain action_filter with an action view.
 */
package com.pelvoria.lantevex.v5.microsite.list.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;

public class ListMenu {

    /**
     * Null until the list screen receives a filter; while it is null the search screen opens
     * without one.
     */
    private FilterDomainModel filterDomainModel;

    public Menu createMenu(Menu menu, Context context) {

        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            appCompatActivity.getMenuInflater().inflate(R.menu.menu_list_microsite, menu);
            initActionBar(appCompatActivity);
        }

        initMenu(menu, context);

        return menu;
    }

    public void setFilterDomainModel(FilterDomainModel filterDomainModel) {
        this.filterDomainModel = filterDomainModel;
    }

    private void initMenu(Menu menuToInit, final Context context) {

        MenuItem actionFilterItem = menuToInit.findItem(R.id.action_filter);
        // Taps on an item's action view go to that view rather than the item listener, so both
        // paths are wired to the same handler.
        actionFilterItem.setOnMenuItemClickListener(menuItem -> onActionFilterClick(context));
        actionFilterItem.getActionView().setOnClickListener(view -> onActionFilterClick(context));
    }

    private boolean onActionFilterClick(Context context) {
        Intent i = new Intent(context, MicrositeSearchViewImp.class);
        if (filterDomainModel != null) {
            i.putExtra(List.MICROSITE_FILTER, filterDomainModel);
        }
        context.startActivity(i);
        return true;
    }

    /**
     * Shows the up arrow; its home click is handled by List.onOptionsItemSelected, which closes
     * the screen.
     */
    private void initActionBar(AppCompatActivity appCompatActivity) {
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }
}
