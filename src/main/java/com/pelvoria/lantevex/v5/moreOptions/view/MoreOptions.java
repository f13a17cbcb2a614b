/*
 * Screen listing extra menu options in a RecyclerView. onCreate binds views, builds the list
 * through MoreOptionsManagement with this activity as its delegate, and creates the presenter.
 * Each row tap arrives as a delegate callback, which sends a tracking click and then passes this
 * activity to the matching presenter method.
 */
package com.pelvoria.lantevex.v5.moreOptions.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v5.moreOptions.presenter.MoreOptionsPresenter;
import com.pelvoria.lantevex.v5.moreOptions.presenter.MoreOptionsPresenterImp;
import com.pelvoria.lantevex.v5.moreOptions.view.adapter.MoreOptionsManagement;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class MoreOptions extends Menu_Activity implements
        MoreOptionsManagement.MoreOptionsManagementInterface {

    /**
     * Filled in by ButterKnife.bind in createElements, and set back to null by ButterKnife.unbind
     * in onDestroy.
     */
    @Bind(R.id.moreOptionsRecyclerView) RecyclerView recyclerView;
    private MoreOptionsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_options);
        createToolBar();
        createElements();
        // The presenter is created after the delegate is wired. Row clicks are only delivered
        // after onCreate returns, so the presenter is set by the time any callback uses it.
        createPresenter();
    }

    private void createPresenter() {
        presenter = new MoreOptionsPresenterImp();
    }

    private void createElements() {
        // Must run before recyclerView is touched, since the field is null until binding.
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(getString(R.string.MoreOptions));

        // Recycler View
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        String[] options = getResources().getStringArray(R.array.more_options);
        // No field keeps this object. It stays alive because the RecyclerView holds its adapter,
        // which is an inner class referring back to it.
        MoreOptionsManagement moreOptionsManagement = new MoreOptionsManagement(recyclerView,
                options);
        moreOptionsManagement.delegate = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity. Every item, handled or not, returns true and is reported as
        // consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Unbinding first nulls recyclerView before the superclass tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void goNews() {
        Track.sendTrackerClick(this, "19-Menu_News");
        presenter.goNews(this);
    }

    @Override
    public void goHelp() {
        Track.sendTrackerClick(this, "c_menu_open_help");
        presenter.goHelp(this);
    }

    @Override
    public void rateApp() {
        Track.sendTrackerClick(this, "19-Menu_Rater");
        presenter.rateApp(this);
    }

    @Override
    public void recomenderFriends() {
        Track.sendTrackerClick(this, "19-Menu_SendFriend");
        presenter.recomenderFriends(this);
    }

    @Override
    public void configuration() {
        Track.sendTrackerClick(this, "19-Menu_SytemInfo");
        presenter.configuration(this);
    }

    @Override
    public void legalConditions() {
        Track.sendTrackerClick(this, "19-Menu_LegalConditions");
        presenter.legalConditions(this);
    }
}
