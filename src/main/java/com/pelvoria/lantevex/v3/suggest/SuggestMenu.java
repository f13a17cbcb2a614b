package com.pelvoria.lantevex.v3.suggest;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.pelvoria.lantevex.R;

/**
 * The location suggester's action bar: back arrow and an accept action that hands the typed
 * location to the delegate (written from Suggest, in the form of the other v3 screen menus).
 */
public class SuggestMenu
{
	public interface SuggestMenuDelegate
	{
		void actionAccept();
	}

	public SuggestMenuDelegate delegate;

	public Menu createMenu(Menu menu, Context context)
	{
		((AppCompatActivity)context).getMenuInflater().inflate(R.menu.menu_suggest, menu);
		ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		menu.findItem(R.id.action_accept).setOnMenuItemClickListener( event -> {
            if (delegate != null) delegate.actionAccept();
            return true;
        });

		return menu;
	}
}
