/*
 * Shows one microsite advertisement in detail, building its presenter by hand and letting the
 * presenter push results back through updateDetailData, showDetailError and
 * showNetworkConnectionError. onCreate reads the clientId extra, sets the layout, builds the
 * portrait or landscape elements, then creates and starts the presenter before loadAdv asks it for
 * the first detail. Previous/next navigation and the counters are delegated to the presenter with
 * the same clientId, and the presenter is stopped in onDestroy. Screen orientation is checked
 * again at each step to choose portrait or landscape handling.
 */
package com.pelvoria.lantevex.v5.microsite.detail.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.microsite.detail.interactor.DetailMicrositeInteractorImp;
import com.pelvoria.lantevex.v5.microsite.detail.presenter.DetailMicrositePresenter;
import com.pelvoria.lantevex.v5.microsite.detail.presenter.DetailMicrositePresenterImp;
import com.pelvoria.lantevex.v5.microsite.list.interactor.ListMicrositeInteractorImp;
import com.pelvoria.lantevex.v5.microsite.list.models.MapperToAgencyData;
import com.pelvoria.lantevex.v5.microsite.list.repository.ListMicrositeRepositoryImp;
import com.pelvoria.lantevex.v5.microsite.list.repository.api.ListMicrositeApi;
import com.pelvoria.lantevex.v5.microsite.list.repository.api.ListMicrositeApiImp;
import com.pelvoria.lantevex.v5.microsite.list.repository.cache.ListMicrositeCacheImp;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.propertiesList.MapperToProperties;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailApi;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailCache;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.FilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;

import java.text.DecimalFormat;

public class Detail extends DetailBase {

    /**
     * Set only in createPresenter. Every later call (loadAdv, navigation, counters, onDestroy)
     * dereferences it, so it must be built before any of them runs.
     */
    private DetailMicrositePresenter presenter;
    /**
     * Built in createPresenter and passed into the detail interactor, which then works over the
     * same microsite list.
     */
    private ListMicrositeInteractorImp listInteractor;
    /**
     * Client id taken from the intent, 0 when the extra is missing, and passed to every detail
     * request of the presenter.
     */
    private long clientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recogemos extras
        clientId = getIntent().getLongExtra("clientId", 0L);

        // The layout is set before the toolbar and the detail elements are built.
        setContentView(R.layout.detalle);

        // Crear Toolbar
        createToolBar();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Crear elementos de la vista de detalle
            this.createElements();
        } else {
            // Crear landScape
            this.createElementsLandScape();
        }
        // The presenter is created after the view elements and started with this activity before
        // loadAdv requests the first detail. With the order reversed, loadAdv would hit a null
        // presenter.
        createPresenter();
        presenter.start(this);
        loadAdv();
    }

    /**
     * Wires the dependency graph from the bottom up: user, favorites and viewed properties first,
     * then the microsite list repository and interactor, then the detail repository, and finally
     * the detail interactor and presenter. Each object is constructed before the object that
     * receives it.
     */
    private void createPresenter() {

        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        // One RetrofitBase instance is shared by the favorite, list and detail APIs.
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        FavoriteApi favoriteApi = new FavoriteApi(this, retrofitBase);
        // The favorites list cache comes from getInstance rather than a constructor. The list
        // cache below is obtained the same way.
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);
        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);

        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewsRepository =
            new PropertiesViewedRepository(propertiesViewsCache);

        ListMicrositeApi listApi = new ListMicrositeApiImp(this, retrofitBase);

        // Receives the application context, while most other collaborators here receive the
        // activity.
        ListMicrositeCacheImp listCache = ListMicrositeCacheImp.getInstance(getApplicationContext());

        // The list mapper reads from the favorites and viewed-properties repositories.
        MapperToProperties mapperToProperties = new MapperToProperties(
            favoriteRepository,
            propertiesViewsRepository
        );
        MapperToAgencyData mapperToAgencyData = new MapperToAgencyData(mapperToProperties);
        FilterDataModelMapper filterDataModelMapper = new FilterDataModelMapper();
        FilterRequestModelMapper filterRequestModelMapper = new FilterRequestModelMapper();
        ListMicrositeRepositoryImp listRepository = new ListMicrositeRepositoryImp(
            listCache,
            listApi, filterDataModelMapper, filterRequestModelMapper
        );

        // Filter collaborators come from the locator instead of being built inline.
        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);
        FilterDomainModelMapper filterDomainModelMapper = filtersObjectLocator.provideFilterDomainModelMapper();
        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();
        listInteractor = new ListMicrositeInteractorImp(
            listRepository,
            getFilterUseCase,
            userInteractor,
            mapperToAgencyData,
            filterDomainModelMapper
        );

        SystemCacheImp systemCache = new SystemCacheImp(this);
        DetailCache cache = new DetailCache(this);
        DetailApi api = new DetailApi(this, userCache, systemCache, retrofitBase);
        DetailRepository repository = new DetailRepository(api, cache, userCache);
        // The detail mapper takes the favorite and viewed caches directly, not their repositories.
        MapperToProperty mapperToView = new MapperToProperty(favoriteCache, propertiesViewsCache);

        DetailMicrositeInteractorImp interactor = new DetailMicrositeInteractorImp(
                repository,
                listInteractor,
                mapperToView
        );
        presenter = new DetailMicrositePresenterImp(interactor);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scroll events are forwarded to the base class only in portrait. In landscape they are
     * ignored.
     */
    @Override
    public void onScrollChanged(ScrollViewCustom scrollView, int x, int y, int oldx, int oldy,
        boolean isScrolling) {

        if (getResources()
            .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onScrollChanged(scrollView, x, y, oldx, oldy, isScrolling);
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the base activity is torn down.
        presenter.stop();

        super.onDestroy();
    }

    @Override
    protected void loadAdv() {
        // Requests the detail for the client id read in onCreate.
        presenter.getDetail(clientId);
    }

    @Override
    protected void setTitle(int currentRealIndex, int totalProperties) {

        // Uses grouping and no decimals. In an English locale, 1233 is shown as "1,233".
        DecimalFormat df = new DecimalFormat("#,##0");

        // The index is shown one-based: with currentRealIndex 0 and totalProperties 25, the values
        // passed are "1" and "25".
        String actualRealIndex = String.valueOf(df.format(currentRealIndex + 1));
        String total = String.valueOf(df.format(totalProperties));

        String title;

        // When the preview extra is true, a fixed preview title is used and the counters are
        // ignored.
        if (getIntent().getBooleanExtra("preview", false)) {
            title = getString(R.string.DetailPreviewTitle);
            getSupportActionBar().setTitle(title);
        } else {
            title = String.format(getString(R.string.DetailTitle), actualRealIndex, total);
            getSupportActionBar().setTitle(title);
        }

    }

    @Override
    protected void initalizeButtonsBars() {
        // Button bar state comes from the counters fetched by the presenter.
        presenter.getCounters();
    }

    @Override
    protected void previousAdvertisement() {
        // The base navigation runs first, then the presenter is asked for the adjacent detail of
        // the same client.
        super.previousAdvertisement();
        presenter.getPreviousDetail(clientId);
    }

    @Override
    protected void nextAdvertisement() {
        super.nextAdvertisement();
        presenter.getNextDetail(clientId);
    }


    @Override
    public void updateDetailData(Property property) {

        // Base handling runs first, then this screen's visibility and flags are updated.
        super.updateDetailData(property);

        // Cambios comunes
        if (toolbar != null)
            toolbar.setVisibility(View.VISIBLE);

        layoutError.setVisibility(View.GONE);
        layoutOk.setVisibility(View.VISIBLE);

        // detailOk is true after a successful load and false after either error callback.
        this.detailOk = true;

        // Both branches update the button bars and title from the property's counters, so
        // getCounters must return a value. Portrait always loads publicity, while landscape loads
        // it only when the DeviceType resource differs from the mobile device type.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            loadData(property);
            this.changeStatusButtonsBars(property.getCounters().getCurrentIndex(),
                property.getCounters().getTotalRows());
            setTitle(property.getCounters().getCurrentIndex(), property.getCounters().getTotalRows());
            loadPublicity();
        } else {
            loadDataLandScape(property);
            this.changeStatusButtonsBars(property.getCounters().getCurrentIndex(),
                property.getCounters().getTotalRows());
            setTitle(property.getCounters().getCurrentIndex(), property.getCounters().getTotalRows());
            if (getResources().getInteger(
                R.integer.DeviceType) != Enums.DeviceType.mobile.getDeviceType()) {
                loadPublicity();
            }
        }

    }

    @Override
    public void showDetailError() {

        super.showDetailError();

        // A generic list error message is shown, in contrast to the connection-specific text used
        // in showNetworkConnectionError.
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        // The error layout replaces the content layout, the mirror of the success path.
        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);

        this.detailOk = false;

    }

    @Override
    public void showNetworkConnectionError() {
        super.showNetworkConnectionError();

        // Same error layout as showDetailError, but the second line reports a failed internet
        // connection.
        layoutDataError.fillDataError(getString(R.string.ListError1),
            getString(R.string.connectioInternetFailed));

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        layoutError.setVisibility(View.VISIBLE);
        layoutOk.setVisibility(View.GONE);

        this.detailOk = false;
    }
}
