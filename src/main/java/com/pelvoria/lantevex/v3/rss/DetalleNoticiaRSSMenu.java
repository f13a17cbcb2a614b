/*
 * Fills the toolbar menu for the news detail screen and turns its previous and next items into
 * calls on a delegate. createMenu must run first, since it stores the Menu that the visibility
 * methods later look items up in. Inflation and up-button setup happen only when the context is an
 * AppCompatActivity. The enable and disable methods toggle visibility rather than the enabled
 * state.
 */
package com.pelvoria.lantevex.v3.rss;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;

public class DetalleNoticiaRSSMenu {

    // Menu
    private Menu menu;

    //Delegates
    public DetalleNoticiaRSSMenuDelegate delegate;

    // region Menu Actions

    public Menu createMenu(Menu menu, Context context) {

        this.menu = menu;

        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            MenuInflater menuInflater = activity.getMenuInflater();
            // Inflates into the menu passed in, which createMenu then returns to the caller for
            // the superclass call.
            menuInflater.inflate(R.menu.menu_detailbase, this.menu);
            initActionBar(activity);
        }
        initMenu();

        return this.menu;
    }

    private void initMenu() {
        initActionPreviousMenuItem();
        initActionNextMenuItem();
    }

    private void initActionNextMenuItem() {
        MenuItem actionNextItem = menu.findItem(R.id.action_next);

        // Two listeners are needed: one for the item as a plain menu entry, and one on its custom
        // action view, which handles taps on the view shown in the bar.
        actionNextItem.setOnMenuItemClickListener(menuItem -> goToNext());

        View itemView = actionNextItem.getActionView();
        itemView.setOnClickListener(view -> goToNext());
    }

    private boolean goToNext() {
        if (delegate != null) delegate.next();
        // Returning true marks the menu click as handled.
        return true;
    }

    private void initActionPreviousMenuItem() {
        MenuItem actionPreviousItem = menu.findItem(R.id.action_previous);

        actionPreviousItem.setOnMenuItemClickListener(menuItem -> goToPrevious());

        View itemView = actionPreviousItem.getActionView();
        itemView.setOnClickListener(view -> goToPrevious());
    }

    private boolean goToPrevious() {
        if (delegate != null) delegate.previous();
        return true;
    }

    private void initActionBar(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, which the activity handles as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    //endregion

    public interface DetalleNoticiaRSSMenuDelegate {
        void previous();

        void next();
    }


    public void enabledItemMenuNext() {
        // Uses setVisible, so a "disabled" arrow disappears from the bar instead of being greyed
        // out.
        this.menu.findItem(R.id.action_next).setVisible(true);
    }

    public void disabledItemMenuNext() {
        this.menu.findItem(R.id.action_next).setVisible(false);
    }

    public void enabledItemMenuPrevious() {
        this.menu.findItem(R.id.action_previous).setVisible(true);
    }

    public void disabledItemMenuPrevious() {
        this.menu.findItem(R.id.action_previous).setVisible(false);
    }
}
