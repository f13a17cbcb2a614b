/*
 * Shows one recommended property at a time in a detail screen and lets the user step backward and
 * forward through the recommendation list. onCreate lays out the screen for the current
 * orientation, builds a RecommenderDetailPresenter, binds this view to it and then asks for the
 * first detail through loadAdv. The presenter answers through updateDetailData, showDetailError or
 * showNetworkConnectionError. Each of these switches between the ok and error layouts and sets the
 * detailOk flag. Every navigation and counter override calls the presenter directly, so it must
 * exist before any of them runs.
 */
package com.pelvoria.lantevex.v5.recommender.detail.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase;
import com.pelvoria.lantevex.v5.recommender.detail.presenter.RecommenderDetailPresenter;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailApi;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailCache;
import com.zalsafen.lantevex.core.recommender.domain.interactor.GetRecommendation;
import com.zalsafen.lantevex.core.recommender.repository.RecommenderRepository;
import com.zalsafen.lantevex.core.recommender.repository.datasource.RecommenderApi;
import com.zalsafen.lantevex.core.recommender.repository.datasource.RecommenderCache;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.text.DecimalFormat;

public class RecommenderDetail extends DetailBase{

    private RecommenderDetailPresenter presenter;

    /**
     * The order matters: views are created before the presenter is bound, and the presenter is
     * created and bound before loadAdv, because loadAdv calls presenter.getDetail and the results
     * are drawn into those views.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle);
        createToolBar();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements();
        } else {
            createElementsLandScape();
        }
        createPresenter();
        presenter.bind(this);
        loadAdv();
    }

    /**
     * Builds the dependency graph by hand. The recommender and detail repositories share one
     * SystemCacheImp, one UserCacheImp and one RetrofitBase, and the mapper combines the singleton
     * favourites cache with the viewed-properties cache. RecommenderCache.getInstance() returns a
     * shared instance, so this screen reads the same recommendation cache that the list screen
     * fills.
     */
    private void createPresenter(){

        SystemCacheImp systemCacheData = new SystemCacheImp(this);
        UserCacheImp userCacheImp = new UserCacheImp(this);
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        RecommenderApi recommenderApi = new RecommenderApi(this, systemCacheData, userCacheImp, retrofitBase);
        RecommenderCache recommenderCache = RecommenderCache.getInstance();
        RecommenderRepository recommenderRepository = new RecommenderRepository(recommenderApi, recommenderCache);

        DetailApi detailApi = new DetailApi(this, userCacheImp, systemCacheData,
                retrofitBase);
        DetailCache detailCache = new DetailCache(this);
        DetailRepository detailRepository = new DetailRepository(detailApi, detailCache,
                userCacheImp);

        ListFavoritesCacheImp favoritesCache = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoritesCacheRepository = new FavoriteCache(favoritesCache);
        PropertiesViewedCache propertiesViewedCache = new PropertiesViewedCache(this);
        MapperToProperty mapperToProperty = new MapperToProperty(favoritesCacheRepository, propertiesViewedCache);
        GetRecommendation getRecommender = new GetRecommendation(recommenderRepository, detailRepository, mapperToProperty);

        presenter = new RecommenderDetailPresenter(getRecommender);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the view binding made in onCreate before the activity itself is torn down.
        presenter.unbind();
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ScrollViewCustom who, int l, int t, int oldl, int oldt, boolean moving) {
        // The base scroll handling runs only in portrait, so in landscape scroll events are
        // ignored.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            super.onScrollChanged(who, l, t, oldl, oldt, moving);
        }
    }

    @Override
    protected void loadAdv() {
        presenter.getDetail();
    }

    /**
     * currentindex is zero-based and is shown one-based with grouping. For example, currentindex 0
     * and total 1234 become "1" and "1,234"; the grouping separator follows the default locale.
     * When the intent carries the preview extra as true, a fixed preview title replaces the
     * counter title.
     */
    @Override
    protected void setTitle(int currentindex, int total) {
        DecimalFormat formateador = new DecimalFormat("#,##0");
        String i = String.valueOf(formateador.format(currentindex+1));
        String totalO = String.valueOf(formateador.format(total));
        if (getIntent().getBooleanExtra("preview",false)) {
            setTitleToActionBar(getString(R.string.DetailPreviewTitle));
        } else {
            String title = String.format(getString(R.string.DetailTitle), i, totalO);
            setTitleToActionBar(title);
        }
    }

    /**
     * If the activity has no support action bar, the title is dropped without any error.
     */
    protected void setTitleToActionBar(String title){
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void initalizeButtonsBars(){
        presenter.getCounters();
    }

    @Override
    protected void previousAdvertisement(){
        // The base class updates its own state first, and then the presenter loads the
        // neighbouring detail.
        super.previousAdvertisement();
        presenter.getPreviousDetail();
    }

    @Override
    protected void nextAdvertisement(){
        super.nextAdvertisement();
        presenter.getNextDetail();
    }

    /**
     * Shows the toolbar, switches to the ok layout and marks detailOk before any data is drawn. In
     * both orientations the button bars and the title come from the property's counters, so
     * getCounters() must not be null. Publicity loads in portrait every time, but in landscape
     * only when the DeviceType integer resource differs from the mobile value.
     */
    @Override
    public void updateDetailData(Property property){
        super.updateDetailData(property);
        if(toolbar!=null){
            toolbar.setVisibility(View.VISIBLE);
        }
        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility(View.VISIBLE);
        detailOk=true;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            loadData(property);
            changeStatusButtonsBars(property.getCounters().getCurrentIndex(),property.getCounters().getTotalRows());
            setTitle(property.getCounters().getCurrentIndex(),property.getCounters().getTotalRows());
            loadPublicity();
        }else{
            loadDataLandScape(property);
            changeStatusButtonsBars(property.getCounters().getCurrentIndex(),property.getCounters().getTotalRows());
            setTitle(property.getCounters().getCurrentIndex(),property.getCounters().getTotalRows());
            if (getResources().getInteger(R.integer.DeviceType)!= Enums.DeviceType.mobile.getDeviceType()) {
                loadPublicity();
            }
        }
    }

    @Override
    public void showDetailError() {
        super.showDetailError();
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));
        if(toolbar!=null){
            toolbar.setVisibility(View.GONE);
        }
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        detailOk=false;
    }

    @Override
    public void showNetworkConnectionError() {
        super.showNetworkConnectionError();
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        if(toolbar!=null){
            toolbar.setVisibility(View.GONE);
        }
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);
        detailOk=false;
    }
}
