/*
 * Base activity for the app's screens. It sets up the progress spinner, the dialog, screen
 * metrics, status bar tint, the locked orientation and Swrve, and it forwards lifecycle events to
 * Swrve and comScore. A static counter in Utilities, shared by all subclasses, starts the
 * localization service when the first activity starts and stops it when the last one stops.
 * Subclasses call createToolBar, createToolBarDrawerToggle or AddSlidingMenu after setting their
 * layout, because onDestroy uses the navigation menu those methods create. logOff signs the user
 * out on an IO thread and then opens Home with the login fragment.
 */
package com.pelvoria.lantevex.v3.utilities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v5.account.view.Login;
import com.pelvoria.lantevex.v5.home.InitializeApp;
import com.pelvoria.lantevex.v5.home.view.Home;
import com.pelvoria.lantevex.v5.menu.Menu;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.pelvoria.lantevex.v5.utils.LockScreen;
import com.comscore.analytics.comScore;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalsafen.lantevex.core.account.domain.interactor.DoLogoff;
import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountApi;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCache;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCacheImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.AuthenticationTokenErrorHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.swrve.sdk.SwrveSDK;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as the dialog's delegate, as the listener for authentication token errors (through logOff),
 * and as the click listener for the toolbar's navigation icon.
 */
public class Menu_Activity extends AppCompatActivity implements Dialog.DialogDelegate, AuthenticationTokenErrorHandler.AuthenticationTokenErrorListener, View.OnClickListener {

    protected Spinner spinner;
    protected Dialog dialog;
    protected Toolbar toolbar;
    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle drawerToggle;


    /**
     * Stays null until createToolBar or AddSlidingMenu runs.
     */
    private Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When there is no session ID and the device is online, an InitializeApp is built for this
        // activity.
        if (UserGuestConstant.getSessionId().equals("") && Utilities.isOnline(this)){
            InitializeApp initializeApp = new InitializeApp(this, true);
        }
        if (getSpinner() == null) {
            setSpinner(new Spinner(this));
            getSpinner().setCancelable(true);
        }

        // Only one Dialog is created for each activity instance, with this activity as its
        // delegate. DialogOk is empty here, and subclasses can override it.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.delegate = this;
        }

        //Recuperamos la resolución de la pantalla del dispositivo
        Utilities.RecuperarResolucionPantalla(this);

        setStatusBarTransulcent();

        // Bloqueamos la orientación del dispositivo
        LockScreen.lockOrientation(this);

        // Inicializamos SwrveSDK
        SwrveSDK.onCreate(this);
    }

    /**
     * Tints both the status bar and the navigation bar with the action bar color at 80% alpha.
     */
    private void setStatusBarTransulcent() {

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.color_background_actionbar));
            tintManager.setTintAlpha(0.8f);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // drawerToggle exists only after createToolBarDrawerToggle. syncState matches the
        // indicator to the drawer state after a restore.
        if (drawerToggle!=null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // activitiesRunning is a static count shared by all subclasses. For example, A starts (0
        // to 1, service starts), B starts (1 to 2), A stops (2 to 1) and B stops (1 to 0, service
        // stops). A new activity's onStart runs before the old one's onStop, so moving between
        // screens keeps the service running.
        if (Utilities.activitiesRunning == 0)
            Utilities.StartServiceLocalization(this);
        Utilities.activitiesRunning += 1;
    }

    @Override
    public void onResume(){
        super.onResume();

        // Le indicamos a SwrveSDK que la actividad está en primer plano.
        SwrveSDK.onResume(this);

        // Le indicamos a ComScore que reanude su captura de eventos.
        comScore.onEnterForeground();
    }

    @Override
    public void onPause(){
        super.onPause();

        // Le indicamos a SwrveSDK que la actividad va a pasar a segundo plano.
        SwrveSDK.onPause();

        // Le indicamos a comScore que ponga en pausa su captura de eventos.
        comScore.onExitForeground();
    }

    @Override
    public void onStop() {
        super.onStop();

        // getSpinner creates a spinner if there is none, so this call never gets null.
        getSpinner().stopSpinner();
        Utilities.activitiesRunning -= 1;
        if (Utilities.activitiesRunning == 0) {
            Utilities.StopServiceLocalization(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void onDestroy() {
        // Drops the spinner reference. getSpinner would create a new one if it were called after
        // this.
        setSpinner(null);
        if (dialog!=null){
            // The delegate is cleared so the dialog no longer refers to this activity.
            dialog.delegate = null;
            dialog = null;
        }
        // menu is assigned only in createToolBar or AddSlidingMenu, so every subclass must have
        // called one of them before being destroyed.
        menu.unsubcribeRXBus();
        menu = null;

        // Al finalizar la actividad tenemos que destruirla en SwrveSDK
        SwrveSDK.onDestroy(this);

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Le indicamos a SwrveSDK que Android ha notificado que el sistema se está quedando sin memoria.
        SwrveSDK.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Le indicamos a SwrveSDK que llegó un nuevo intent para la actividad.
        SwrveSDK.onNewIntent(newIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates a cancelable spinner on first use, so the result is never null.
     */
    public Spinner getSpinner() {
        if (spinner == null) {
            spinner = new Spinner(this);
            spinner.setCancelable(true);
        }
        return spinner;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }


    /**
     * Needs a layout that contains R.id.tool_bar. Below Lollipop the title is hidden; from
     * Lollipop on it is shown.
     */
    protected void createToolBar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_background_actionbar));
        setSupportActionBar(toolbar);
        menu = new Menu();
        menu.createNavegationView(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setDisplayShowTitleEnabled(false);
            }else {
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }
        // Sets the back icon as the navigation icon. createToolBarDrawerToggle later replaces it
        // with the menu icon through the toggle.
        toolbar.setNavigationIcon(R.drawable.back_icon_w);
    }

    /**
     * Builds the navigation menu on the content view already set, as createToolBar does, but
     * leaves the theme's action bar in place of a toolbar.
     */
    protected void AddSlidingMenu() {
        menu = new Menu();
        menu.createNavegationView(this);
    }

    /**
     * Shows the signed-in user again: the navigation view is built anew from the user data.
     */
    public void RefreshMenu() {
        // Does nothing when no menu has been built. Otherwise unsubcribeRXBus runs before
        // createNavegationView builds the view again.
        if (menu != null) {
            menu.unsubcribeRXBus();
            menu.createNavegationView(this);
        }
    }

    /**
     * Calls createToolBar first because the toggle is tied to the toolbar field it sets. The
     * layout must also contain R.id.drawer_layout.
     */
    protected void createToolBarDrawerToggle() {
        createToolBar();

        // Drawer layout
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Drawer toggle
        drawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                drawerLayout,         /* DrawerLayout object */
                toolbar,  /* nav drawer image to replace 'Up' caret */
                R.string.open_drawer,  /* "open drawer" description for accessibility */
                R.string.close_drawer  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View view) {
                // Invalidating the options menu makes onCreateOptionsMenu run again whenever the
                // drawer opens or closes.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
                Track.sendTracker(Menu_Activity.this, "menu_open");
            }
        };
        // The default drawer indicator is turned off and the menu icon is used instead. A tap on
        // it goes to this class's onClick, which opens or closes the drawer.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.menu_icon);
        drawerToggle.setToolbarNavigationClickListener(this);
        drawerLayout.setDrawerListener(drawerToggle);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    protected Toolbar getToolbar(){
        return toolbar;
    }

    @Override
    public void DialogOk() {
        //Nothing
    }

    @Override
    public void logOff() {
        // The logoff runs on the IO scheduler, and its results are delivered on the main thread,
        // so goToHome can start an activity.
        Scheduler ioScheduler =  Schedulers.io();
        Scheduler mainThread =  AndroidSchedulers.mainThread();

        AccountCache accountCache = new AccountCacheImp(this);
        RetrofitBase retrofitBase = new RetrofitBase("109","4");


        SystemCacheImp systemCacheImp = new SystemCacheImp(this);
        UserCacheImp userCacheImp= new UserCacheImp(this);

        AccountApi accountApi = new AccountApi(this, retrofitBase,systemCacheImp,userCacheImp);

        AccountRepository accountRepository = new AccountRepository(accountCache,accountApi);

        // The favorites cache is a shared instance; the API clients and repositories are new for
        // each logoff.
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        ListFavoritesApiImp listFavoritesApiImp = new ListFavoritesApiImp(this,retrofitBase);
        ListFavoritesRepositoryImp listFavoritesRepositoryImp = new ListFavoritesRepositoryImp(listFavoritesCacheImp,listFavoritesApiImp);

        DoLogoff doLogoff = new DoLogoff(accountRepository,listFavoritesRepositoryImp);
        doLogoff.logOff()
                .subscribeOn(ioScheduler)
                .observeOn(mainThread)
                .subscribe(
                        disconnect -> RxBus.getInstance().send(Enums.RxBusMessages.userDisconnect),
                        throwable -> RxBus.getInstance().send(Enums.RxBusMessages.userDisconnect),
                        () ->   goToHome());


    }

    private void goToHome() {
        Intent i = new Intent(this, Home.class);
        // CLEAR_TOP finishes the activities above an existing Home in the task, and the extra asks
        // Home to show the login fragment.
        i.putExtra("SHOW_LOGIN_FRAGMENT", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    public void showLogin(){
        FragmentManager fm = getSupportFragmentManager();
        // Shows Login as a dialog fragment with the tag "dialog".
        Login loginDialog = new Login();
        loginDialog.show(fm, "dialog");
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only in createToolBarDrawerToggle, which also sets
        // drawerLayout. It opens the drawer from the start side, or closes it if it is already
        // open.
        if (drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }else{
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
