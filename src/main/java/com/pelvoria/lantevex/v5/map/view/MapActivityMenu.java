/*
 * Builds the map screen's options menu and routes its actions to other screens. createMenu
 * inflates the menu into an AppCompatActivity, turns on the Up button and wires the filter and
 * points-of-interest items, then keeps the Menu so hideIconFilter can change it later. Taps on the
 * filter item go through an experiment switch to one of two filter screens.
 */
package com.pelvoria.lantevex.v5.map.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.pois.ListPois;
import com.pelvoria.lantevex.v3.search.ListParametersSearch;
import com.pelvoria.lantevex.v5.experimentExecutor.ExperimentExecutor;
import com.zalsafen.lantevex.filter.view.FiltersActivity;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class MapActivityMenu {

    /**
     * Set by createMenu and null until then, so hideIconFilter must not run before createMenu.
     */
    Menu menu;

    public Menu createMenu(Menu menu, Context context) {
        this.menu = menu;

        // For any other Context nothing is inflated here, so the items looked up below must
        // already be in the menu passed in.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            appCompatActivity.getMenuInflater().inflate(R.menu.menu_mapsearchv2, this.menu);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }

        MenuItem menuItem = this.menu.findItem(R.id.action_filter);
        // Both listeners are set because a custom action view takes its own taps, and the item
        // listener alone would miss them.
        menuItem.setOnMenuItemClickListener(item -> openListParametersSearch(context));
        menuItem.getActionView().setOnClickListener(v -> openListParametersSearch(context));


        MenuItem poisMenu = this.menu.findItem(R.id.action_pois);
        poisMenu.setOnMenuItemClickListener(item -> openListPois(context));
        poisMenu.getActionView().setOnClickListener(v -> openListPois(context));
        // The item is fully wired but starts hidden.
        poisMenu.setVisible(false);

        return this.menu;
    }

    private boolean openListPois(Context context) {
        Track.sendTrackerClick(context, "21-SelectPois");
        Intent intent = new Intent(context, ListPois.class);
        context.startActivity(intent);
        return true;
    }

    private boolean openListParametersSearch(Context context) {
        // Passes two alternative launch blocks for the "New Filters V4" experiment. Both send
        // context.toString() as the "ListFilter" extra. A MapActivity starts the screen for result
        // with request code 2 so the result returns to it, and any other context starts it
        // plainly.
        ExperimentExecutor.execute(context, "New Filters V4",
            () -> {
                Intent intent = new Intent(context, ListParametersSearch.class);
                intent.putExtra("ListFilter", context.toString());
                if (context instanceof MapActivity) {
                    ((MapActivity) context).startActivityForResult(intent, 2);
                } else {
                    context.startActivity(intent);
                }
            },
            () -> {
                Intent intent = new Intent(context, FiltersActivity.class);
                intent.putExtra("ListFilter", context.toString());
                if (context instanceof MapActivity) {
                    ((MapActivity) context).startActivityForResult(intent, 2);
                } else {
                    context.startActivity(intent);
                }
            }
        );
        // Returning true marks the menu click as handled.
        return true;
    }

    public void hideIconFilter() {

        this.menu.findItem(R.id.action_filter).setVisible(false);
    }
}
