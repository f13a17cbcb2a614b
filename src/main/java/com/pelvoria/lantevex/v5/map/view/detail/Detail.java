/*
 * Shows the detail screen for one property opened from the map, as an Activity built on
 * DetailBase. Callers start it through open or openForResult, which pack the property id,
 * coordinates, offer type and periodicity into Intent extras via callingIntent. onCreate inflates
 * the layout and builds the whole dependency graph in createPresenter. It then runs the portrait
 * or landscape element setup, starts the presenter with this view and calls loadAdv, which reads
 * the extras back and asks the presenter for the detail. onDestroy stops the presenter before the
 * base class tears down.
 */
package com.pelvoria.lantevex.v5.map.view.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.map.presenter.DetailMapPresenter;
import com.pelvoria.lantevex.v5.map.presenter.DetailMapPresenterImp;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.properties.detail.interactor.DetailInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase;
import com.pelvoria.lantevex.v5.properties.list.data.repository.PropertiesLocalRepository;
import com.pelvoria.lantevex.v5.properties.list.data.repository.datasource.cache.PropertiesLocalCache;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.pelvoria.lantevex.v5.properties.list.repository.track.TrackSearchApiImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.mapper.TrackApiModelMapper;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailApi;
import com.zalsafen.lantevex.core.property.repository.datasource.DetailCache;
import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.maps.agent.BoundingBoxSearchAgent;
import com.zalsafen.lantevex.data.maps.agent.MapSearchAgentLocator;
import com.zalsafen.lantevex.data.properties.agent.GetPropertiesAgent;
import com.zalsafen.lantevex.data.properties.agent.PropertiesAgentLocator;

public class Detail extends DetailBase {

    /**
     * Intent extra keys written by callingIntent and read back by loadAdv; if one side changes its
     * key alone, loadAdv silently falls back to its default of 0 for that value.
     */
    protected static final String EXTRA_PROPERTY_ID = "idAdv";
    protected static final String EXTRA_LATITUDE = "y";
    protected static final String EXTRA_LONGITUDE = "x";
    protected static final String EXTRA_OFFER_TYPE_ID = "offerTypeId";
    protected static final String EXTRA_PERIODICITY_ID = "periodicityId";

    /**
     * updateDetailData stamps each property shown here with Counters(1, 1), so the screen always
     * reports one property out of one.
     */
    private static final int TOTAL_PROPERTIES = 1;
    private static final int CURRENT_INDEX = 1;

    /**
     * Kept as a field because createElements hands it to btnRealOfferType after createPresenter
     * has assigned it.
     */
    private DetailInteractorImp detailInteractorImp;
    private DetailMapPresenter presenter;

    /**
     * setFlags replaces any flags already on the intent with the given value rather than adding to
     * them.
     */
    public static void open(Context context,
                            long propertyId,
                            double latitude,
                            double longitude,
                            int offerTypeId,
                            int periodicityId,
                            int flags) {

        Intent intent = callingIntent(context, propertyId, latitude, longitude, offerTypeId, periodicityId);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    public static void open(Context context,
                            long propertyId,
                            double latitude,
                            double longitude,
                            int offerTypeId,
                            int periodicityId) {

        Intent intent = callingIntent(context, propertyId, latitude, longitude, offerTypeId, periodicityId);
        context.startActivity(intent);
    }

    /**
     * The detail result comes back to the calling activity's onActivityResult tagged with
     * requestCode.
     */
    public static void openForResult(final Activity activity,
                                     long propertyId,
                                     double latitude,
                                     double longitude,
                                     int offerTypeId,
                                     int periodicityId,
                                     int requestCode) {
        Intent intent = callingIntent(activity, propertyId, latitude, longitude, offerTypeId, periodicityId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds an explicit intent aimed at Detail; all three open helpers go through it, so the
     * extras always carry the same keys.
     */
    @NonNull
    static Intent callingIntent(Context context,
                                long propertyId,
                                double latitude,
                                double longitude,
                                int offerTypeId,
                                int periodicityId) {

        Intent intent = new Intent(context, Detail.class);
        intent.putExtra(EXTRA_PROPERTY_ID, propertyId);
        intent.putExtra(EXTRA_LONGITUDE, longitude);
        intent.putExtra(EXTRA_LATITUDE, latitude);
        intent.putExtra(EXTRA_OFFER_TYPE_ID, offerTypeId);
        intent.putExtra(EXTRA_PERIODICITY_ID, periodicityId);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: createPresenter must run before createElements, which reads
        // detailInteractorImp, and the presenter must be started with this view before loadAdv
        // asks it for data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle);

        createToolBar();
        createPresenter();

        // Only the portrait path runs createElements, the override that wires btnRealOfferType to
        // the interactor; landscape uses createElementsLandScape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements();
        }else{
            createElementsLandScape();
        }

        presenter.start(this);
        loadAdv();
    }

    protected void createPresenter(){

        // The same userCache instance also goes to DetailApi and DetailRepository below, so all
        // three share one view of the user data.
        final UserCacheImp userCache = new UserCacheImp(this);
        final UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        final UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        // This one RetrofitBase is shared by the favorites API, the detail API, the properties
        // agent and the track API. The bounding box agent below uses the instance from
        // LantevexServiceLocator instead.
        final RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        final FavoriteApi favoriteApi = new FavoriteApi(this, retrofitBase);
        // The favourites list comes from a process-wide singleton, and favoriteCache is shared
        // between FavoriteRepository and MapperToProperty.
        final ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        final FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);
        final FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);

        // systemCache is passed on to DetailApi as well as to the system repository.
        final SystemCacheImp systemCache = new SystemCacheImp(this);
        final SystemRepositoryImp systemRepository = new SystemRepositoryImp(systemCache);
        final SystemInteractorImp systemInteractor = new SystemInteractorImp(systemRepository);

        // The viewed-properties cache is also handed to MapperToProperty, which combines it with
        // favoriteCache when building Property objects.
        final PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        final PropertiesViewedRepository propertiesViewedRepository = new PropertiesViewedRepository(propertiesViewsCache);


        // Detail data path: DetailApi for network calls, DetailCache for local storage, joined in
        // DetailRepository.
        final DetailCache cache = new DetailCache(this);
        final DetailApi api = new DetailApi(this, userCache, systemCache, retrofitBase);
        final DetailRepository repository = new DetailRepository(api, cache, userCache);
        final MapperToProperty mapperToPropetry = new MapperToProperty(favoriteCache, propertiesViewsCache);

        // Filter mapping and the current-filter use case both come from this locator rather than
        // being built here.
        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);
        FilterDomainModelMapper filterDomainModelMapper = filtersObjectLocator.provideFilterDomainModelMapper();
        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();

        BoundingBoxSearchAgent boundingBoxSearchAgent = MapSearchAgentLocator.provideBoundingBoxSearchAgent(this, LantevexServiceLocator.provideRetrofitBase());
        PropertiesAgentLocator propertiesAgentLocator = new PropertiesAgentLocator();
        GetPropertiesAgent getPropertiesAgent = propertiesAgentLocator.provideGetPropertiesAgent(this, retrofitBase);
        PropertiesListDomainModelMapper propertiesListDomainModelMapper = new PropertiesListDomainModelMapper();
        TrackSearchApiImp trackSearchApi = new TrackSearchApiImp(retrofitBase);
        TrackApiModelMapper trackApiModelMapper = new TrackApiModelMapper();
        MapBoundingBoxHandler mapBoundingBoxHandler = new MapBoundingBoxHandler();
        PropertiesLocalRepository propertiesLocalRepository = new PropertiesLocalRepository(PropertiesLocalCache.getInstance());

        // The properties use case takes every agent, repository and mapper built above;
        // DetailInteractorImp uses it alongside the detail repository.
        GetPropertiesUseCase getPropertiesUseCase = new GetPropertiesUseCase(
            getPropertiesAgent,
            boundingBoxSearchAgent,
            userInteractor,
            systemInteractor,
            favoriteRepository,
            propertiesViewedRepository,
            propertiesLocalRepository,
            filterDomainModelMapper,
            propertiesListDomainModelMapper,
            trackApiModelMapper,
            trackSearchApi,
            mapBoundingBoxHandler
        );

        // The interactor joins single-property loading (repository, mapperToPropetry) with list
        // and filter use cases; the presenter and btnRealOfferType both use this one instance.
        detailInteractorImp = new DetailInteractorImp(
            repository,
            getPropertiesUseCase,
            getFilterUseCase,
            mapperToPropetry
        );

        this.presenter = new DetailMapPresenterImp(detailInteractorImp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void createElements() {
        // super runs first so btnRealOfferType is set up before use; when it is null the
        // interactor hand-off is skipped.
        super.createElements();

        if(btnRealOfferType!=null) {
            btnRealOfferType.createPresenter(detailInteractorImp);
        }
    }

    @Override
    protected void loadAdv() {

        // A missing extra reads as 0. Note the presenter call takes longitude before latitude, the
        // reverse of the open helpers' parameter order.
        long propertyId = getIntent().getLongExtra(EXTRA_PROPERTY_ID, 0);
        int offerTypeId = getIntent().getIntExtra(EXTRA_OFFER_TYPE_ID, 0);
        int periodicityId = getIntent().getIntExtra(EXTRA_PERIODICITY_ID, 0);
        double longitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);
        double latitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);

        presenter.getDetail(propertyId, offerTypeId, periodicityId, longitude, latitude);
    }

    @Override
    protected void setTitle(int currentindex, int totalProperties) {
        // The numbers are joined with "" so the format string receives String arguments; for
        // example (1, 1) passes "1" and "1".
        String title = String.format(getString(R.string.DetailTitle), "" + currentindex, "" + totalProperties);
        setTitle(title);
    }

    @Override
    public void onScrollChanged(ScrollViewCustom scrollViewCustom, int l, int t, int oldl, int oldt, boolean cameraMoving) {
        // In landscape, scroll events are dropped here and never reach DetailBase.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onScrollChanged(scrollViewCustom, l, t, oldl, oldt, cameraMoving);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before super.onDestroy so it is detached while the activity is
        // still alive.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void updateDetailData(Property property) {
        // Counters are overwritten on the incoming property before the base class renders it.
        property.setCounters(new Counters(TOTAL_PROPERTIES, TOTAL_PROPERTIES));
        super.updateDetailData(property);
    }

    @Override
    public void showDetailError(){
        super.showDetailError();
    }

    @Override
    public void showNetworkConnectionError(){
        super.showNetworkConnectionError();
    }
}
