/*
 * Screen that shows the detail of properties matched to a demand, one at a time, on top of
 * DetailBase. onCreate lays out the portrait or landscape elements. It then wires a presenter from
 * cache, API and interactor objects, starts it with this screen as its view, and asks it for the
 * first detail. Previous and next navigation run the base step first and then ask the presenter
 * for the neighbouring detail. The title shows the current position out of the total, and the
 * presenter is stopped when the screen is destroyed.
 */
package com.pelvoria.lantevex.v5.demands.detail.view;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.demands.demandsMatch.interactor.ListDemandsMatchInteractorImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.ListDemandsMatchRepositoryImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.api.ListDemandsMatchApiImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.cache.ListDemandsMatchCacheImp;
import com.pelvoria.lantevex.v5.demands.detail.interactor.DetailDemandsMatchInteractorImp;
import com.pelvoria.lantevex.v5.demands.detail.presenter.DetailDemandsMatchPresenterImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.domain.interactor.PropertiesViewedInteractor;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailApi;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailCache;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.text.DecimalFormat;

public class Detail extends DetailBase {
    /**
     * Set in createPresenter during onCreate; every presenter call below, including the one in
     * loadAdv, relies on it being set.
     */
    private DetailDemandsMatchPresenterImp presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detalle);

        createToolBar();

        // The orientation at creation time decides whether the portrait or the landscape elements
        // are built.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            this.createElements();
        else
            this.createElementsLandScape();

        // The presenter must exist and be started with this view before loadAdv, because loadAdv
        // calls presenter.getDetail.
        createPresenter();
        presenter.start(this);
        this.loadAdv();
    }

    /**
     * Builds the dependency graph by hand. The user, favourite, viewed-properties and demand-match
     * objects feed the detail interactor, which the presenter wraps, and userCache is shared by
     * the user repository, the detail API and the detail repository.
     */
    private void createPresenter() {
        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        // This one RetrofitBase instance is passed to the favourite, demand-match and detail API
        // objects.
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");

        FavoriteApi favoriteApi = new FavoriteApi(this, retrofitBase);
        // The favourite list cache and the demand-match cache come from getInstance rather than
        // being constructed here.
        ListFavoritesCacheImp listFavoriteCache = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoriteCache);
        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);
        FavoriteInteractorImp favoriteInteractor = new FavoriteInteractorImp(favoriteRepository, userInteractor);

        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewsRepository = new PropertiesViewedRepository(propertiesViewsCache);
        PropertiesViewedInteractor propertiesViewsInteractor = new PropertiesViewedInteractor(propertiesViewsRepository);

        ListDemandsMatchApiImp listFavoritesApi = new ListDemandsMatchApiImp(this, retrofitBase);
        ListDemandsMatchCacheImp listFavoritesCache = ListDemandsMatchCacheImp.getInstance();
        ListDemandsMatchRepositoryImp listFavoritesRepository = new ListDemandsMatchRepositoryImp(listFavoritesCache, listFavoritesApi);
        ListDemandsMatchInteractorImp listInteractor = new ListDemandsMatchInteractorImp(listFavoritesRepository, favoriteInteractor, userInteractor, propertiesViewsInteractor);


        SystemCacheImp systemCache = new SystemCacheImp(this);
        DetailApi detailApi = new DetailApi(this, userCache, systemCache,  retrofitBase);
        DetailCache detailCache = new DetailCache(this);
        DetailRepository repository = new DetailRepository(detailApi, detailCache, userCache);

        // The mapper reads the same favourite and viewed-properties caches that the interactors
        // above use.
        MapperToProperty mapperToProperty = new MapperToProperty(favoriteCache, propertiesViewsCache);
        DetailDemandsMatchInteractorImp interactor = new DetailDemandsMatchInteractorImp(repository, listInteractor, mapperToProperty);
        presenter = new DetailDemandsMatchPresenterImp(interactor);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stopping the presenter on destruction pairs with the start call made in onCreate.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ScrollViewCustom scrollView, int x, int y, int oldx, int oldy, boolean isScrolling) {
        // Scroll handling from the base runs only in portrait; in landscape, scroll events are
        // dropped.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            super.onScrollChanged(scrollView, x, y, oldx, oldy, isScrolling);
    }

    @Override
    protected void loadAdv() {
        // Loading is handed to the presenter, which fetches the detail to display.
        presenter.getDetail();
    }

    @Override
    protected void setTitle(int currentindex, int totalProperties) {
        // currentindex is zero-based, so one is added for display. With index 4 and a total of
        // 1234, the pattern gives 5 and 1,234, with the grouping mark following the default
        // locale.
        DecimalFormat df = new DecimalFormat("#,##0");
        String advIndex = String.valueOf(df.format(currentindex + 1));
        String totalAdv = String.valueOf(df.format(totalProperties));
        String title;

        // A preview launch, marked by the boolean extra preview (default false), replaces the
        // position title with a fixed preview title.
        if (this.getIntent().getBooleanExtra("preview", false))
            title = getString(R.string.DetailPreviewTitle);
        else
            title = String.format(getString(R.string.DetailTitle), advIndex, totalAdv);

        this.setTitle(title);
    }

    @Override
    protected void initalizeButtonsBars() {
        // The button bars are filled from counters that the presenter fetches.
        presenter.getCounters();
    }

    @Override
    protected void previousAdvertisement() {
        // The base step runs first, and then the presenter is asked for the previous detail.
        super.previousAdvertisement();
        presenter.getPreviousDetail();
    }

    @Override
    protected void nextAdvertisement() {
        super.nextAdvertisement();
        presenter.getNextDetail();
    }

    @Override
    public void updateDetailData(Property property) {
        super.updateDetailData(property);
    }

    @Override
    public void showDetailError() {
        super.showDetailError();
    }

    @Override
    public void showNetworkConnectionError() {
        super.showNetworkConnectionError();
    }
}
