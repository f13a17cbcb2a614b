/*
 * Shows the list of demands in a RecyclerView and switches between list, error, empty and sync
 * states as the presenter calls back through the ListDemandsView methods. onCreate inflates the
 * layout, looks up the views, builds the presenter's dependency graph by hand, subscribes to the
 * RxBus and then starts the presenter with this activity. onResume asks for demands again each
 * time the screen comes to the front. Row rendering and deletion live in ListDemandsManagement,
 * which reports each removal back through deleteDemand so the header count and empty state stay in
 * step.
 */
package com.pelvoria.lantevex.v5.demands.demands.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v5.demands.demands.interactor.ListDemandsInteractorImp;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;
import com.pelvoria.lantevex.v5.demands.demands.presenter.ListDemandsPresenterImp;
import com.pelvoria.lantevex.v5.demands.demands.repository.ListDemandsRepositoryImp;
import com.pelvoria.lantevex.v5.demands.demands.repository.api.ListDemandsApiImp;
import com.pelvoria.lantevex.v5.demands.demands.view.adapter.ListDemandsManagement;
import com.pelvoria.lantevex.v5.demands.demands.view.base.ListDemandsView;
import com.pelvoria.lantevex.v5.error.Error;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.locations.agent.GetLatLngAgent;
import com.zalsafen.lantevex.data.locations.agent.LocationsAgentLocator;

import java.text.DecimalFormat;

import rx.Subscription;

public class List extends Menu_Activity implements ListDemandsView, ListDemandsManagement.ListDemandsManagementDelegate {

    private final static int ONE_COLUMN = 1;

    /**
     * Built in createPresenter; reloads, row clicks and teardown all go through it, so it must
     * exist before subscribeRxBus and presenter.start run.
     */
    private ListDemandsPresenterImp presenter;
    /**
     * Made visible at creation when the stored user id is empty, and hidden whenever a list or an
     * error is shown.
     */
    private LinearLayout syncroLayer;
    private RelativeLayout layoutOk;
    private RelativeLayout layoutError;
    /**
     * Custom view holding the two-line message used by both the error and the no-data states.
     */
    private Error layoutDataError;
    private RecyclerView recyclerView;
    /**
     * Created on the first addProperties call and reused for later reloads.
     */
    private ListDemandsManagement listManagement;
    /**
     * Kept so onDestroy can unsubscribe and stop bus events from reaching this activity after it
     * is gone.
     */
    private Subscription rxBusSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_demands);
        createToolBarDrawerToggle();
        // Views are looked up first, then the presenter is built, then the bus subscription is
        // made, because a bus event calls reloadData, which needs the presenter; presenter.start
        // comes last so it receives this activity with its views ready.
        createElements();
        createPresenter();
        subscribeRxBus();
        presenter.start(this);
    }

    /**
     * System and user caches feed their repositories and interactors, one RetrofitBase instance is
     * shared by the demands API and the location agent, and the filter locator supplies the
     * save-filter use case and mapper; all of them go into the interactor that the presenter
     * wraps.
     */
    private void createPresenter() {

        SystemCacheImp systemCache = new SystemCacheImp(this);
        SystemRepositoryImp systemRepository = new SystemRepositoryImp(systemCache);
        SystemInteractorImp systemInteractor = new SystemInteractorImp(systemRepository);

        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        ListDemandsApiImp listApi = new ListDemandsApiImp(this, retrofitBase);
        ListDemandsRepositoryImp listRepository = new ListDemandsRepositoryImp(listApi);


        LocationsAgentLocator locationsAgentLocator = new LocationsAgentLocator();
        GetLatLngAgent getLatLngAgent = locationsAgentLocator.getLatLngAgent(this, retrofitBase);


        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);
        SaveFilterUseCase saveFilterUseCase = filtersObjectLocator.provideSaveFilterUseCase();
        FilterDomainModelMapper filterDomainModelMapper = filtersObjectLocator.provideFilterDomainModelMapper();


        ListDemandsInteractorImp listInteractor = new ListDemandsInteractorImp(listRepository,
                userInteractor,
                systemInteractor,
                saveFilterUseCase,
                filterDomainModelMapper,
                getLatLngAgent);
        presenter = new ListDemandsPresenterImp(listInteractor);

    }

    /**
     * Reloads demands when a User object is posted on the bus or when the userDisconnect message
     * arrives; any other event is ignored.
     */
    private void subscribeRxBus() {
        rxBusSubscription = RxBus.getInstance().toObserverable()
                .subscribe(event -> {
                    if (event instanceof User) { // User logged
                        reloadData();
                    } else if (event instanceof Enums.RxBusMessages) {
                        if (event.equals(Enums.RxBusMessages.userDisconnect)) {
                            reloadData();
                        }
                    }
                });
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground as well as right after onCreate, so the list is
        // fetched again each time.
        presenter.getDemands();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first; only items it does not consume fall through to
        // the base class.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The bus subscription is dropped first so no event can start a reload while the presenter is
     * being stopped.
     */
    @Override public void onDestroy() {
        if (rxBusSubscription != null) {
            rxBusSubscription.unsubscribe();
        }
        layoutOk = null;
        layoutError = null;
        layoutDataError = null;
        syncroLayer = null;
        presenter.stop();
        super.onDestroy();
    }

    /**
     * Starts the inherited spinner and picks a LinearLayoutManager when the configured column
     * count is one, or a GridLayoutManager otherwise, e.g. a resource value of 2 gives a
     * two-column grid.
     */
    private void createElements() {

        syncroLayer = (LinearLayout) findViewById(R.id.ListDemandsSyncronise);
        spinner.showSpinner();

        if (UserGuestConstant.getUserId().equals("")) {
            syncroLayer.setVisibility(View.VISIBLE);
        } else {
            syncroLayer.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) findViewById(R.id.list);
        if (getNumberOfColumns() == ONE_COLUMN) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, getNumberOfColumns()));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutOk = (RelativeLayout) findViewById(R.id.ListDemandsOK);
        layoutError = (RelativeLayout) findViewById(R.id.ListDemandError);
        layoutDataError = (Error) findViewById(R.id.ListDemandDataError);
    }

    private int getNumberOfColumns() {
        return getResources().getInteger(R.integer.numColumnsDemands);
    }

    /**
     * DecimalFormat groups digits in threes with the default locale's separator, so 1234567
     * becomes 1,234,567 in an English locale and 0 stays 0; the result fills the demands_title
     * string used as the action bar title.
     */
    public void loadDataHeader(int numTotal) {

        DecimalFormat formatInteger = new DecimalFormat("#,###,##0");

        String titleHeader = String.format(getString(R.string.demands_title), formatInteger.format(numTotal));
        setHeaderTitle(titleHeader);
    }

    private void setHeaderTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Tracks the screen, makes sure the list manager exists with this activity as its delegate,
     * switches to the list state with the header count, then replaces the rows with listDemands.
     */
    @Override
    public void addProperties(java.util.List<DemandWS> listDemands, int numTotalDemands) {
        Track.sendTracker(this, "my_alerts_list");
        createListManagement();
        showViewAsList(numTotalDemands);
        listManagement.initializeAndUpdateList(listDemands);
    }

    private void createListManagement() {
        if (listManagement == null) {
            listManagement = new ListDemandsManagement(this, recyclerView, presenter);
        }
        listManagement.delegate = this;
    }

    private void showViewAsList(int numTotal) {
        syncroLayer.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility(View.VISIBLE);
        spinner.stopSpinner();
        loadDataHeader(numTotal);
    }

    /**
     * Both error variants share the first message and differ only in the second line;
     * showViewAsError also hides the sync layer.
     */
    @Override
    public void showError() {
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));
        showViewAsError();
    }

    @Override
    public void showNetworkConnectionError() {
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        showViewAsError();
    }

    /**
     * Uses the same no-data text as zeroResults but sends no tracking event, and leaves the sync
     * layer's visibility unchanged.
     */
    @Override
    public void userNoLogged() {
        setHeaderTitle("");
        layoutDataError.fillDataError(getString(R.string.ListDemandNoData1), getString(R.string.ListDemandNoData2));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    /**
     * Reached from the presenter or from deleteDemand once the last row is removed; the title is
     * cleared rather than showing a count of zero.
     */
    @Override
    public void zeroResults() {
        Track.sendTracker(this, "my_alerts_list");
        setHeaderTitle("");
        layoutDataError.fillDataError(getString(R.string.ListDemandNoData1), getString(R.string.ListDemandNoData2));
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    private void showViewAsError() {
        syncroLayer.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    /**
     * Receives the count left after a row removal: 0 switches to the empty state, any other value
     * only refreshes the header, e.g. going from 3 to 2 retitles with 2.
     */
    @Override
    public void deleteDemand(int numTotalDemands) {
        if (numTotalDemands == 0) {
            zeroResults();
        } else {
            loadDataHeader(numTotalDemands);
        }
    }

    private void reloadData() {
        presenter.getDemands();
    }

    /**
     * Opens the properties list activity with the listType extra set to demands.
     */
    @Override
    public void goToProperties() {
        Intent intent = new Intent(this, com.pelvoria.lantevex.v5.properties.list.view.List.class);
        intent.putExtra("listType", "demands");
        startActivity(intent);
    }
}
