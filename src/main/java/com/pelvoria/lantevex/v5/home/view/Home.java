/*
 * Home screen activity that links a presenter (version check, search filters, location) to a
 * fast-search widget and builds a chain of navigation handlers that route incoming intents to deep
 * links, messaging, detail pages, the last search and other targets. onCreate builds the views,
 * the presenter and the navigation chain, then starts the version and last-search checks. onResume
 * rebuilds the chain and refreshes the fast search unless a new search was requested. Screen state
 * is kept as boolean extras on the activity's own intent: onNewIntent and onActivityResult write
 * them, and onResume and initFastSearch read and clear them.
 */
package com.pelvoria.lantevex.v5.home.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Menu_Appirate;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.account.view.Login;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.ResetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.filter.utilities.FilterGpsLocationSetter;
import com.pelvoria.lantevex.v5.home.InitializeApp;
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder;
import com.fenlelia.lantevex.home.navigation.HomeNavigation;
import com.fenlelia.lantevex.home.navigation.NavigateToBlog;
import com.fenlelia.lantevex.home.navigation.NavigateToDeepLink;
import com.fenlelia.lantevex.home.navigation.NavigateToHome;
import com.fenlelia.lantevex.home.navigation.NavigateToLastSearch;
import com.fenlelia.lantevex.home.navigation.NavigateToMessaging;
import com.fenlelia.lantevex.home.navigation.NavigateToMyDemands;
import com.fenlelia.lantevex.home.navigation.NavigateToMyProperties;
import com.fenlelia.lantevex.home.navigation.NavigateToPta;
import com.fenlelia.lantevex.home.navigation.NavigateToRecommender;
import com.pelvoria.lantevex.v5.home.navigation.NavigateShowInfoMessage;
import com.pelvoria.lantevex.v5.home.navigation.NavigateToDetail;
import com.pelvoria.lantevex.v5.home.navigation.NavigateToMultipleDetail;
import com.pelvoria.lantevex.v5.home.navigation.NavigateToWebView;
import com.pelvoria.lantevex.v5.home.presenter.HomePresenter;
import com.pelvoria.lantevex.v5.home.view.base.HomeView;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.pelvoria.lantevex.v5.properties.list.view.List;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.checkVersion.domain.interactor.CheckVersion;
import com.zalsafen.lantevex.core.checkVersion.repository.CheckVersionRepository;
import com.zalsafen.lantevex.core.checkVersion.repository.datasource.CheckVersionApi;
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher;
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker;
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation;
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation;
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher;
import com.zalsafen.lantevex.navigation.properties.MapListNavigation;
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation;
import com.zalsafen.lantevex.tracking.TaggingPlanTracker;

import androidx.core.app.ActivityCompat;

import static org.koin.core.parameter.ParametersHolderKt.parametersOf;
import static org.koin.java.KoinJavaComponent.get;

/**
 * Implements HomeView for callbacks from the presenter and FastSearchListener for callbacks from
 * the fast-search widget.
 */
public class Home extends Menu_Appirate implements HomeView, FastSearch.FastSearchListener {
    /**
     * Keys of boolean extras stored on this activity's intent; onNewIntent, onActivityResult and
     * onResume use them to pass state to later lifecycle calls.
     */
    public static final String EXTRA_INITIALIZE_NEWSEARCH = "INITIALIZE_NEWSEARCH";
    public static final String EXTRA_LOCATION_HAS_CAHNGED = "LOCATION_HAS_CHANGED";
    public static final String SHOW_LOGIN_FRAGMENT = "SHOW_LOGIN_FRAGMENT";
    public static final String EXTRA_INITIALIZE_FASTSEARCH = "fillDataFastSearch";

    /**
     * Set to true only by the exit dialog's positive button; onDestroy then kills the whole
     * process instead of just ending the activity.
     */
    private boolean closeApp = false;

    private FastSearch fastSearch;
    @Bind(R.id.LayoutHome)
    RelativeLayout layoutHome;

    private HomePresenter homePresenter;
    /**
     * The navigation delegate can set this to false so the next onResume skips the "homepage"
     * tracker; onResume sets it back to true after that check.
     */
    private boolean trackTheHome = true;

    private HomeNavigation homeNavigation;
    /**
     * Records that the presenter asked for last-search navigation, so initNavigation can register
     * that handler again on the fresh HomeNavigation it builds.
     */
    private boolean hasLastSearchNavigation = false;

    /**
     * Posted by onResume when the session id is empty; it runs the version check again and
     * re-initializes the app through InitializeApp with a true flag.
     */
    private Runnable InicializarAfterCrash = () -> {
        homePresenter.checkVersion();
        new InitializeApp(this, true);
    };

    /**
     * The order matters: the presenter must exist before checkVersion, and homeNavigation must
     * exist before checkLastSearch, because the presenter may call back into
     * addLastSearchNavigation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_v3);

        createToolBarDrawerToggle();
        createElements();
        createPresenter();
        homePresenter.checkVersion();
        initNavigation();
        // Passes true unless the launching intent asked for a new search, in which case false is
        // passed.
        homePresenter.checkLastSearch(!getIntent().getBooleanExtra(EXTRA_INITIALIZE_NEWSEARCH, false));
    }

    private void createElements() {
        // Fills the @Bind fields such as layoutHome; onDestroy undoes this with unbind.
        ButterKnife.bind(this);
        fastSearch = (FastSearch) findViewById(R.id.FastSearch);
        if (fastSearch != null) {
            fastSearch.setFastSearchListener(this);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Builds the version-check chain by hand (Retrofit base, API, repository, interactor) and
     * takes the filter use cases from FiltersObjectLocator. The presenter then gets this view
     * through bindView.
     */
    private void createPresenter() {
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        CheckVersionApi checkVersionApi = new CheckVersionApi(this, retrofitBase);
        CheckVersionRepository checkVersionRepository = new CheckVersionRepository(checkVersionApi);
        CheckVersion checkVersion = new CheckVersion(checkVersionRepository);

        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);

        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();
        SaveFilterUseCase saveFilterUseCase = filtersObjectLocator.provideSaveFilterUseCase();
        ResetFilterUseCase resetFilterUseCase = filtersObjectLocator.provideResetFilterUseCase();
        MapLocalPreferences mapLocalPreferences = new MapLocalPreferences(this);
        FilterGpsLocationSetter filterGpsLocationSetter = new FilterGpsLocationSetter(this);
        homePresenter = new HomePresenter(this, checkVersion, getFilterUseCase, saveFilterUseCase, resetFilterUseCase, mapLocalPreferences, filterGpsLocationSetter);
        homePresenter.bindView(this);
    }

    /**
     * Each call replaces homeNavigation with a new instance, so calling it again on every resume
     * does not pile up handlers on an older chain. Handlers are registered in the order of the
     * calls below.
     */
    private void initNavigation() {
        HomeNavigation.HomeNavigationDelegate homeNavigationDelegate = createHomeNavigationDelegate();
        homeNavigation = new HomeNavigation(get(DeepLinkTracker.class));
        // Resolved through Koin, with the delegate passed as a construction parameter; the
        // deep-link dispatcher below gets this activity in the same way.
        homeNavigation.addNavigate(get(NavigateToMyDemands.class, null, () -> parametersOf(homeNavigationDelegate)));
        homeNavigation.addNavigate(new NavigateToPta(this, homeNavigationDelegate));
        homeNavigation.addNavigate(new NavigateToRecommender(this, homeNavigationDelegate, get(RecommenderListNavigation.class)));
        homeNavigation.addNavigate(new NavigateToMessaging(get(MessagingNavigation.class), this, homeNavigationDelegate,
                get(ReferrerDataBuilder.class), get(TaggingPlanTracker.class)));
        homeNavigation.addNavigate(new NavigateShowInfoMessage(this, homeNavigationDelegate));
        homeNavigation.addNavigate(new NavigateToWebView(this, homeNavigationDelegate));
        homeNavigation.addNavigate(new NavigateToBlog(this, homeNavigationDelegate, get(PreferencesWebViewLauncher.class)));
        homeNavigation.addNavigate(new NavigateToMyProperties(this, homeNavigationDelegate, get(MyPropertiesNavigation.class)));
        homeNavigation.addNavigate(new NavigateToDetail(this, homeNavigationDelegate));
        homeNavigation.addNavigate(new NavigateToMultipleDetail(this, homeNavigationDelegate));
        homeNavigation.addNavigate(new NavigateToHome(homeNavigationDelegate));
        homeNavigation.addNavigate(new NavigateToDeepLink(get(DeepLinkDispatcher.class, null, () -> parametersOf(this))));
        // Without this, the last-search handler added earlier would be lost each time onResume
        // rebuilds the chain.
        if (hasLastSearchNavigation) {
            addLastSearchNavigation(true);
        }
    }

    /**
     * Every delegate made here writes the same trackTheHome field, so a handler can stop the next
     * homepage tracking event.
     */
    private HomeNavigation.HomeNavigationDelegate createHomeNavigationDelegate() {
        return trackHome -> trackTheHome = trackHome;

    }

    @Override
    public void addLastSearchNavigation(boolean lastSearch) {
        hasLastSearchNavigation = true;
        // Uses the GetFilterUseCase from the com.zalsafen filter package, resolved by Koin, not
        // the locator-built one from this activity's imports. homeNavigation must already exist
        // when this runs.
        homeNavigation.addNavigate(new NavigateToLastSearch(this, get(com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase.class),
                createHomeNavigationDelegate(), get(MapListNavigation.class)));
    }

    @Override
    public void redirect() {
        redirect(getIntent());
    }

    /**
     * Sends the open-app tracker, then passes the intent and the referrer to the navigation chain.
     * The referrer string is null when ActivityCompat reports none.
     */
    private void redirect(Intent intent) {
        Track.sendTrackerOpenApp(this);
        Uri referrer = ActivityCompat.getReferrer(this);
        homeNavigation.navigate(intent, referrer != null ? referrer.toString() : null);
    }

    public void onResume() {
        super.onResume();

        if (trackTheHome) {
            Track.sendTracker(this, "homepage");
        }

        // An empty session id triggers re-initialization. The Handler is tied to the calling
        // thread's looper, and the work runs after 500 ms.
        if (UserGuestConstant.getSessionId().equals("")) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(InicializarAfterCrash, 500);
        }

        if (getIntent().getBooleanExtra(SHOW_LOGIN_FRAGMENT, false)) {
            showLogin();
            // Clears the flag so the login dialog is shown once per request, not on every later
            // resume.
            getIntent().putExtra(SHOW_LOGIN_FRAGMENT, false);
        }

        // If onNewIntent stored a new-search request, the presenter restarts the search and the
        // flag is cleared. Otherwise navigation is rebuilt and the fast search is refreshed.
        boolean reInitFastSearch = getIntent().getBooleanExtra(EXTRA_INITIALIZE_NEWSEARCH, false);

        if (reInitFastSearch) {
            homePresenter.reInitSearch();
            getIntent().putExtra(EXTRA_INITIALIZE_NEWSEARCH, false);
        } else {
            initNavigation();
            initFastSearch();
        }

        changeBackGroundPhoto();
        // Reset only after the tracking check above, so a delegate's false setting lasts for
        // exactly one resume.
        trackTheHome = true;
        // Clears the image cache held by ImagePicassoLoader on every resume.
        ImagePicassoLoader.clearCache();

    }

    /**
     * Trace: on a fresh launch the initialized extra is missing and reads as true, so the widget
     * refills and the view updates. After onActivityResult sets it to false, the next call sets it
     * back to true and chooses updateGeoLocation if a location was picked, or updateView
     * otherwise.
     */
    public void initFastSearch() {

        if (isInitializeFastSearch()) {
            fastSearch.fillData();
            homePresenter.updateView();
        } else {
            setInitializeFastSearch(true);

            if (isLocationChanged()) {
                homePresenter.updateGeoLocation();
            } else {
                homePresenter.updateView();
            }
        }
        // The location-changed flag is cleared on every path, so one location pick causes at most
        // one geolocation update.
        setLocationChanged(false);
    }

    private boolean isInitializeFastSearch() {
        return getIntent().getBooleanExtra(EXTRA_INITIALIZE_FASTSEARCH, true);
    }

    private void setInitializeFastSearch(boolean initializeFastSearch) {
        getIntent().putExtra(EXTRA_INITIALIZE_FASTSEARCH, initializeFastSearch);
    }

    private boolean isLocationChanged() {
        return getIntent().getBooleanExtra(EXTRA_LOCATION_HAS_CAHNGED, false);
    }

    private void setLocationChanged(boolean hasLocationChanged) {
        getIntent().putExtra(EXTRA_LOCATION_HAS_CAHNGED, hasLocationChanged);
    }



    /**
     * Only tablets with a 4:3 screen get a background chosen by orientation; all other devices
     * keep the layout's own background.
     */
    private void changeBackGroundPhoto() {
        /* Solo en tablet 4:3 */
        if (Pantalla.getInstance().isDeviceTablet(this) && Pantalla.getInstance().isScreen43(this)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutHome.setBackgroundResource(R.drawable.home_back_tablet_landscape_4_3);
            } else {
                layoutHome.setBackgroundResource(R.drawable.home_back_tablet_portrait_4_3);
            }
        }
    }

    /**
     * Shows the Login dialog fragment under the tag "dialog"; onResume calls this when the
     * SHOW_LOGIN_FRAGMENT extra is true.
     */
    public void showLogin() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Login dialog = new Login();
        dialog.show(fragmentManager, "dialog");
    }

    /**
     * Views are unbound and the presenter is detached before the process may be killed; with
     * closeApp set, super.onDestroy is reached only if killProcess returns.
     */
    public void onDestroy() {

        ButterKnife.unbind(this);
        homePresenter.unbindView();

        if (closeApp)
            android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the item first (the home/drawer button); any other item falls
        // through to the parent's handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned result marks the fast search as not initialized, so the next onResume goes
        // through the else branch of initFastSearch.
        setInitializeFastSearch(false);

        // 1891: result of the location suggestion screen
        if (resultCode == Activity.RESULT_OK && requestCode == 1891 && data != null && data.hasExtra("EXTRA_SUGGEST_LOCATION_VALUE")) {
            // Stored map preferences are deleted before the new location is applied.
            // setLocationChanged then makes the next onResume call updateGeoLocation.
            homePresenter.deleteLastMapLocalPreferences();

            FilterDomainModel filterDomainModel = (FilterDomainModel) data.getSerializableExtra("EXTRA_SUGGEST_LOCATION_VALUE");
            setLocationChanged(true);
            homePresenter.changeLocationSelected(filterDomainModel);
            homePresenter.updateGeoIcon();
        }

    }

    @Override
    public void releaseGeoIcon() {
        fastSearch.releaseGeoIcon();
    }

    @Override
    public void pressGeoIcon() {
        fastSearch.pressGeoIcon();
    }

    /**
     * The activity keeps its original intent and copies the relevant flags into it. A login
     * request only sets the flag for onResume. Otherwise the new-search flag is copied, reading
     * false when absent so a stale true is cleared, and the new intent is redirected unless a new
     * search was requested.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(SHOW_LOGIN_FRAGMENT, false)) {
            getIntent().putExtra(SHOW_LOGIN_FRAGMENT, true);
        } else {
            boolean initializeNewSearch = intent.getBooleanExtra(EXTRA_INITIALIZE_NEWSEARCH, false);
            getIntent().putExtra(EXTRA_INITIALIZE_NEWSEARCH, initializeNewSearch);

            if (!initializeNewSearch) {
                redirect(intent);
            }

        }
    }

    /**
     * Calls super first, then shows the exit confirmation for the back key; false is returned for
     * every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogAppExit();
        }
        return false;
    }

    private void showDialogAppExit() {
        showDialogExitApp();
    }

    /**
     * Cancelable: if the dialog is dismissed without a button, closeApp keeps its value.
     * Confirming sets closeApp and finishes the activity, which leads to the process kill in
     * onDestroy.
     */
    private void showDialogExitApp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.HomeCloseApp))
                .setCancelable(true)
                .setPositiveButton("Si", (dialog, id) -> {
                    closeApp = true;
                    finish();
                })
                .setNegativeButton("No", (dialog, id) -> {
                    closeApp = false;
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showDialogUpdateVersion() {
    }

    @Override
    public void showDialogMinVersion() {
    }

    @Override
    public void showGenericError() {
    }

    @Override
    public void search(String offerTypeSelected, boolean newHome) {
        // The fast-search widget's search request goes to the presenter, together with the offer
        // type and the newHome flag.
        homePresenter.search(offerTypeSelected, newHome);
    }

    @Override
    public void openList() {
        // Opens the property list activity without extras; the filter state is read elsewhere.
        Intent intent = new Intent(this, List.class);
        startActivity(intent);
    }

    @Override
    public void setMyLocationSearch(boolean isMyLocation) {
        // Maps the widget's checkbox-style boolean to the presenter's separate set and reset
        // calls.
        if(isMyLocation) {
            homePresenter.setMyLocationSearch();
        } else {
            homePresenter.resetMyLocationSearch();
        }
    }

    @Override
    public boolean isMyPositionSelected() {
        return homePresenter.isMyPositionSelected();
    }


    @Override
    public void updateSuggestText(String suggestText) {
        fastSearch.updateSuggestText(suggestText);
    }
}
