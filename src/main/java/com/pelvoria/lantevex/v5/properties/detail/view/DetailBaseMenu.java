/*
 * Builds the detail screen's options menu and routes its previous and next items to a delegate.
 * createMenu must run first: it stores the menu and, only for an AppCompatActivity context,
 * inflates it and enables up navigation, then wires both items. The show and hide methods read the
 * stored menu, so call them only after createMenu.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;

public class DetailBaseMenu {
    private Menu menu;
    /**
     * Receives previous and next taps; if it is left null, taps are still consumed but do nothing.
     */
    public DetailBaseMenuDelegate delegate;

    public Menu createMenu(Menu menu, Context context) {
        this.menu = menu;

        if (context != null && context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            MenuInflater inflater = appCompatActivity.getMenuInflater();
            inflater.inflate(R.menu.menu_detailbase, this.menu);
            initActionBar(appCompatActivity);
        }

        initMenu();
        return this.menu;
    }

    private void initActionBar(AppCompatActivity appCompatActivity) {
        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
    }

    private void initMenu() {
        initNavigationMenuItem(R.id.action_previous,
                actionPrevious -> goToPrevious(),
                actionPreviousView -> goToPrevious()
        );

        initNavigationMenuItem(R.id.action_next,
                actionNext -> goToNext(),
                actionNextView -> goToNext()
        );
    }

    private void initNavigationMenuItem(int action,
                                        MenuItem.OnMenuItemClickListener onMenuItemClickListener,
                                        View.OnClickListener onClickListener) {
        final MenuItem actionPreviousItem = this.menu.findItem(action);
        actionPreviousItem.setOnMenuItemClickListener(onMenuItemClickListener);
        // An item with an action view receives taps on that view rather than through the menu-item
        // listener, so both listeners lead to the same step.
        actionPreviousItem.getActionView().setOnClickListener(onClickListener);
    }

    private boolean goToNext() {
        if (delegate != null) {
            delegate.next();
        }
        // Returning true marks the menu click as handled.
        return true;
    }

    private boolean goToPrevious() {
        if (delegate != null) {
            delegate.previous();
        }
        return true;
    }

    /**
     * Enabling and disabling change visibility, so a disabled item is hidden rather than greyed
     * out.
     */
    public void enabledItemMenuNext() {
        menu.findItem(R.id.action_next).setVisible(true);
    }

    public void disabledItemMenuNext() {
        menu.findItem(R.id.action_next).setVisible(false);
    }

    public void enabledItemMenuPrevious() {
        menu.findItem(R.id.action_previous).setVisible(true);
    }

    public void disabledItemMenuPrevious() {
        menu.findItem(R.id.action_previous).setVisible(false);
    }

    public interface DetailBaseMenuDelegate {

        void previous();

        void next();
    }
}
