/*
 * Adds the detail screen's action-bar menu and turns its previous/next items into calls on a
 * delegate. CreateMenu must run first, because it stores the menu that the show and hide methods
 * look items up in. The host context is cast to ActionBarActivity, so it must be one.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;

public class DetailBaseMenu
{
    public interface DetailBaseMenuDelegate
    {
        void Previous();
        void Next();
    }

    private Menu _menu;
    private boolean _previousEnabled = true;
    private boolean _nextEnabled = true;
    public DetailBaseMenuDelegate delegate;

    public Menu CreateMenu(Menu menu, Context context)
    {
        _menu = menu;

        ((ActionBarActivity) context).getMenuInflater().inflate(R.menu.menu_detailbase, menu);

        ActionBar actionBar = ((ActionBarActivity) context).getSupportActionBar();
        // This enables the action bar's up/home button for the detail screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        menu.findItem(R.id.action_previous).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // With no delegate set, taps are still consumed but do nothing.
                if (delegate != null)
                    delegate.Previous();

                // Returning true marks the click as handled.
                return true;
            }
        });

        menu.findItem(R.id.action_next).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                if (delegate != null)
                    delegate.Next();

                return true;
            }
        });

        return menu;
    }

    public void EnabledItemMenuNext()
    {
        _nextEnabled = true;
        // These methods enable or disable an item by showing or hiding it in the menu stored by
        // CreateMenu.
        _menu.findItem(R.id.action_next).setVisible(true);
    }

    public void DisabledItemMenuNext()
    {
        _nextEnabled = false;
        _menu.findItem(R.id.action_next).setVisible(false);
    }

    public void EnabledItemMenuPrevious()
    {
        _previousEnabled = true;
        _menu.findItem(R.id.action_previous).setVisible(true);
    }

    public void DisabledItemMenuPrevious()
    {
        _previousEnabled = false;
        _menu.findItem(R.id.action_previous).setVisible(false);
    }
}
