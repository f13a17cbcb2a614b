/*
 * Android screen that shows the detail of a favorite property on top of DetailBase. onCreate
 * inflates the layout, builds the toolbar, builds the elements for the current orientation, wires
 * up the presenter, starts it with this activity as its view, and then asks for the first detail.
 * The navigation overrides run the base behaviour first and then ask the presenter for the
 * adjacent detail. onDestroy stops the presenter before the activity is torn down.
 */
package com.pelvoria.lantevex.v5.favorites.detail.view;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.favorites.detail.interactor.DetailFavoriteInteractorImp;
import com.pelvoria.lantevex.v5.favorites.detail.presenter.DetailFavoritePresenterImp;
import com.pelvoria.lantevex.v5.favorites.list.interactor.ListFavoritesInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailApi;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailCache;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.text.DecimalFormat;

public class Detail extends DetailBase {

    private DetailFavoritePresenterImp presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle);
        createToolBar();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements();
        } else {
            createElementsLandScape();
        }

        // The presenter must exist and be started before loadAdv, because loadAdv calls
        // presenter.getDetail and the presenter field is null until createPresenter runs.
        createPresenter();
        presenter.start(this);
        loadAdv();
    }

    /**
     * Builds the whole dependency graph by hand on each creation. The list-favorites chain and the
     * detail chain share one user cache and one RetrofitBase, and both favorite caches come from
     * ListFavoritesCacheImp.getInstance.
     */
    private void createPresenter() {
        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);

        // This single RetrofitBase is handed to both ListFavoritesApiImp and DetailApi.
        RetrofitBase retrofitBase = new RetrofitBase("109","4");
        ListFavoritesApiImp listFavoritesApi = new ListFavoritesApiImp(this, retrofitBase);
        ListFavoritesCacheImp listFavoritesCache = ListFavoritesCacheImp.getInstance();
        ListFavoritesRepositoryImp listFavoritesRepository = new ListFavoritesRepositoryImp(listFavoritesCache, listFavoritesApi);
        ListFavoritesInteractorImp listInteractor = new ListFavoritesInteractorImp(listFavoritesRepository, userInteractor, userCache);

        SystemCacheImp systemCache = new SystemCacheImp(this);
        DetailCache cache = new DetailCache(this);
        DetailApi api = new DetailApi(this, userCache, systemCache, retrofitBase);
        DetailRepository repository = new DetailRepository(api, cache, userCache);
        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        // The mapper reads the favorite cache and the viewed-properties cache while it maps
        // fetched data into Property objects.
        MapperToProperty mapperToProperty = new MapperToProperty(favoriteCache, propertiesViewsCache);
        DetailFavoriteInteractorImp interactor = new DetailFavoriteInteractorImp(repository, listInteractor, mapperToProperty);

        presenter = new DetailFavoritePresenterImp(interactor);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy(){
        // The presenter is stopped before super.onDestroy, while the activity is still intact.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ScrollViewCustom scrollView, int x, int y, int oldx, int oldy, boolean isScrolling) {
        // The base scroll handling runs only in portrait, so in landscape scroll events are
        // ignored.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onScrollChanged(scrollView, x, y, oldx, oldy, isScrolling);
        }
    }

    @Override
    protected void loadAdv() {
        presenter.getDetail();
    }

    @Override
    protected void setTitle(int currentindex, int totalProperties) {
        // currentindex is zero-based, so it is shown plus one. For example, currentindex 1233 and
        // totalProperties 5000 become "1,234" and "5,000" in an English locale.
        DecimalFormat format = new DecimalFormat("#,##0");
        String advIndex = String.valueOf(format.format(currentindex + 1));
        String totalAdv = String.valueOf(format.format(totalProperties));
        String title;

        // The "preview" extra defaults to false, so without it the indexed title is used.
        if(getIntent().getBooleanExtra("preview",false)){
            title = getString(R.string.DetailPreviewTitle);
        }else {
            title = String.format(getString(R.string.DetailTitle), advIndex, totalAdv);
        }
        setTitle(title);
    }

    @Override
    protected void initalizeButtonsBars(){
        presenter.getCounters();
    }

    @Override
    protected void previousAdvertisement(){
        // The base step runs before the presenter is asked for the previous detail.
        super.previousAdvertisement();
        presenter.getPreviousDetail();
    }

    @Override
    protected void nextAdvertisement(){
        super.nextAdvertisement();
        // The base step runs before the presenter is asked for the next detail.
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
