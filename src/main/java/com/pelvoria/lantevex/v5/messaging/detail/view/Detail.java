/*
 * Activity that shows a single property's detail from identifiers passed as string intent extras.
 * onCreate sets the layout and toolbar, wires the presenter graph by hand, builds the portrait or
 * landscape elements, binds itself to the presenter, and then asks for the detail. The order
 * matters: the interactor must exist before createElements hands it to the offer-type button, and
 * the view must be bound before loadAdv so the presenter's callbacks reach this activity. Results
 * come back through updateDetailData, which pins the counters to one of one. onDestroy stops the
 * presenter so a late result is not delivered here.
 */
package com.pelvoria.lantevex.v5.messaging.detail.view;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.messaging.detail.presenter.DetailMessagingPresenter;
import com.pelvoria.lantevex.v5.messaging.detail.presenter.DetailMessagingPresenterImp;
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
     * Intent extra keys; every value must be sent as a String extra, because loadAdv reads each
     * one with getStringExtra and parses it.
     */
    public static final String PROPERTY_ID = "idAdv";
    public static final String OFFER_TYPE_ID = "offerTypeId";
    public static final String PERIODICITY_ID = "periodicityId";
    public static final String X = "x";
    public static final String Y = "y";
    /**
     * Only one property is shown, so updateDetailData builds its Counters from these two
     * constants, giving (1, 1).
     */
    private static final int TOTAL_PROPERTIES = 1;
    private static final int CURRENT_INDEX = 1;
    private DetailInteractorImp interactor;
    private DetailMessagingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle);
        createToolBar();
        // Must come before createElements, which passes the interactor field to btnRealOfferType;
        // if run later, that call would receive null.
        createPresenter();
        // createElementsLandScape is not overridden in this class, so only the portrait path wires
        // the interactor into btnRealOfferType.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements();
        } else {
            createElementsLandScape();
        }
        // Binding before loadAdv means the presenter's callbacks find this activity as their view.
        presenter.start(this);
        loadAdv();
    }

    /**
     * Builds the dependency graph by hand. One retrofitBase is shared by favourites, detail,
     * properties and tracking. The bounding box agent takes LantevexServiceLocator's instance
     * instead.
     */
    protected void createPresenter() {
        // userCache is shared with DetailApi and DetailRepository below, so user data is read from
        // the same instance.
        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        FavoriteApi favoriteApi = new FavoriteApi(this, retrofitBase);
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        // favoriteCache wraps the singleton list cache and is reused by MapperToProperty.
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);
        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);

        // systemCacheImp is also passed straight to DetailApi below.
        SystemCacheImp systemCacheImp = new SystemCacheImp(this);
        SystemRepositoryImp systemRepository = new SystemRepositoryImp(systemCacheImp);
        SystemInteractorImp systemInteractor = new SystemInteractorImp(systemRepository);

        // The same viewed cache feeds both the viewed repository and MapperToProperty.
        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewedRepository = new PropertiesViewedRepository(propertiesViewsCache);

        DetailCache detailCache = new DetailCache(this);
        DetailApi detailApi = new DetailApi(this, userCache, systemCacheImp, retrofitBase);
        DetailRepository detailRepository
                = new DetailRepository(detailApi, detailCache, userCache);

        MapperToProperty mapperToPropetry =
                new MapperToProperty(favoriteCache, propertiesViewsCache);

        FiltersObjectLocator filtersObjectLocator =
                new FiltersObjectLocator(this);
        FilterDomainModelMapper filterDomainModelMapper =
                filtersObjectLocator.provideFilterDomainModelMapper();
        GetFilterUseCase getFilterUseCase =
                filtersObjectLocator.provideGetFilterUseCase();

        BoundingBoxSearchAgent mapSearchAgent =
                MapSearchAgentLocator.provideBoundingBoxSearchAgent(this,
                LantevexServiceLocator.provideRetrofitBase());
        PropertiesAgentLocator propertiesAgentLocator =
                new PropertiesAgentLocator();
        GetPropertiesAgent propertiesAgent =
                propertiesAgentLocator.provideGetPropertiesAgent(this, retrofitBase);
        PropertiesListDomainModelMapper propertiesListDomainModelMapper =
                new PropertiesListDomainModelMapper();
        TrackSearchApiImp trackSearchApiImp = new TrackSearchApiImp(retrofitBase);
        TrackApiModelMapper trackApiModelMapper = new TrackApiModelMapper();

        MapBoundingBoxHandler mapBoundingBoxHandler = new MapBoundingBoxHandler();
        PropertiesLocalRepository propertiesLocalRepository = new PropertiesLocalRepository(
                PropertiesLocalCache.getInstance());

        // Collects the list-side collaborators into one use case, which DetailInteractorImp
        // receives together with the filter use case.
        GetPropertiesUseCase getPropertiesUseCase = new GetPropertiesUseCase(propertiesAgent,
                mapSearchAgent, userInteractor, systemInteractor,
                favoriteRepository, propertiesViewedRepository, propertiesLocalRepository,
                filterDomainModelMapper, propertiesListDomainModelMapper,
                trackApiModelMapper, trackSearchApiImp, mapBoundingBoxHandler
        );

        // Kept in a field because createElements reuses it. The one-argument presenter constructor
        // subscribes on the io scheduler and delivers on the Android main thread.
        interactor =
                new DetailInteractorImp(detailRepository, getPropertiesUseCase,
                        getFilterUseCase, mapperToPropetry);
        presenter = new DetailMessagingPresenterImp(interactor);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void createElements() {
        super.createElements();
        if (btnRealOfferType != null) {
            btnRealOfferType.createPresenter(interactor);
        }
    }

    @Override
    protected void loadAdv() {
        // Removes every "ad" from the id before parsing, so "ad12345" becomes 12345. A missing
        // extra makes replace throw a NullPointerException, and any other non-numeric text makes
        // parseLong throw a NumberFormatException.
        long idAdv = Long.parseLong(getIntent().getStringExtra(PROPERTY_ID).replace("ad", ""));
        // Offer type and periodicity are parsed as int, so text such as "1.0" throws a
        // NumberFormatException.
        int offerId = Integer.parseInt(getIntent().getStringExtra(OFFER_TYPE_ID));
        int periodicityType = Integer.parseInt(getIntent().getStringExtra(PERIODICITY_ID));
        // Coordinates are parsed from text, so "40.4" becomes 40.4. They are passed to the
        // presenter unchanged.
        double x = Double.parseDouble(getIntent().getStringExtra(X));
        double y = Double.parseDouble(getIntent().getStringExtra(Y));
        presenter.getDetail(idAdv, offerId, periodicityType, x, y);
    }

    @Override
    protected void setTitle(int currentindex, int totalProperties) {
        // The DetailTitle resource is formatted with the index first and the total second, so its
        // placeholders must follow that order.
        String title = String
                .format(getString(R.string.DetailTitle),
                        currentindex, totalProperties);
        // This resolves to the Activity's setTitle(CharSequence) overload, not the int overload
        // overridden here, so it does not recurse.
        this.setTitle(title);
    }

    @Override
    public void onScrollChanged(ScrollViewCustom view, int x, int y, int oldx, int oldy,
                                boolean isScrolling) {
        // The base class's scroll handling runs only in portrait; in landscape, scroll events are
        // ignored.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)  {
            super.onScrollChanged(view, x, y, oldx, oldy, isScrolling);
        }
    }


    @Override
    public void onDestroy() {
        // Stopping before super.onDestroy cancels the pending fetch and detaches this activity
        // while it is still intact.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void updateDetailData(Property property) {
        // Replaces any counters the property carried with a fresh Counters(1, 1) before the base
        // class renders it.
        property.setCounters(new Counters(TOTAL_PROPERTIES, CURRENT_INDEX));
        super.updateDetailData(property);
    }

    @Override
    public void showDetailError() {
        // Reached from the presenter's error callback for any throwable other than a network
        // connection error.
        super.showDetailError();
    }

    @Override
    public void showNetworkConnectionError() {
        // Reached from the presenter when the failure is an ErrorNetworkConnectionThrowable.
        super.showNetworkConnectionError();
    }
}
