/*
 * Base for list screens. initializeListActivity sets the layout and then calls createElements and
 * createPresenter in that order, so both hooks run after the content view exists. It also formats
 * the total count into the toolbar title.
 */
package com.pelvoria.lantevex.v5.propertyCard.list;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

import java.text.DecimalFormat;

public abstract class ListViewBase extends Menu_Activity {
    protected void initializeListActivity(int resourceLayer) {
        setContentView(resourceLayer);

        createElements();
        createPresenter();
    }

    protected abstract void createElements();

    protected abstract void createPresenter();

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    protected void loadDataHeader(int totalProperties) {
        /** ACTION BAR */
        DecimalFormat formatInteger = new DecimalFormat("#,###,##0");
        // Example: 1234567 becomes "1,234,567", then a space and the ListTitle string; the
        // grouping separator follows the default locale.
        String title = formatInteger.format(totalProperties) + " " + getString(R.string.ListTitle);

        setTitleToActionBar(title);
    }

    protected void setTitleToActionBar(String title) {
        // Below API 21 the title goes into the TextView with id toolbarTitle inside the toolbar;
        // from 21 on it is set on the support action bar. Each branch does nothing when its bar is
        // null.
        if (Build.VERSION.SDK_INT < 21) {
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
                toolbarTitle.setText(title);
            }
        } else {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    protected int getNumberOfColumns() {
        // Read from a resource, so the column count can differ by device configuration.
        return getResources().getInteger(R.integer.numColumns);
    }

}
