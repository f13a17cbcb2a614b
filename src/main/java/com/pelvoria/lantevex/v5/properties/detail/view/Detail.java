/*
 * Activity screen that shows one property advert, built on DetailBase. onCreate wires the whole
 * presenter graph by hand, builds the portrait or landscape elements, starts the presenter with
 * this activity and asks it for the current detail. DetailBase's hooks for loading, counters and
 * previous or next navigation are redirected to DetailPresenterImp. The interactor is also handed
 * to the offer-type button, so it must exist before the elements are built.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.properties.detail.interactor.DetailInteractorImp;
import com.pelvoria.lantevex.v5.properties.detail.presenter.DetailPresenterImp;
import com.pelvoria.lantevex.v5.properties.list.data.repository.PropertiesLocalRepository;
import com.pelvoria.lantevex.v5.properties.list.data.repository.datasource.cache.PropertiesLocalCache;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.pelvoria.lantevex.v5.properties.list.repository.track.TrackSearchApiImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.mapper.TrackApiModelMapper;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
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

import java.text.DecimalFormat;

public class Detail extends DetailBase {

    /**
     * Set in createPresenter and used in two places: the presenter wraps it, and createElements
     * passes it to btnRealOfferType. It is null until createPresenter has run.
     */
    protected DetailInteractorImp interactor;
    protected DetailPresenterImp presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle);

        createToolBar();
        // Must run before createElements below, because createElements hands interactor to the
        // offer-type button; in the other order that button would receive null.
        createPresenter();

        // Orientation is read once here and picks which DetailBase builder runs; onScrollChanged
        // tests the same condition.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements();
        } else {
            createElementsLandScape();
        }

        // The presenter is started with this activity before loadAdv, whose override calls
        // presenter.getDetail().
        presenter.start(this);
        loadAdv();
    }

    /**
     * Wires the whole graph by hand. One RetrofitBase instance is shared by the favourite API,
     * detail API, properties agent and track search. The bounding-box agent instead takes the
     * instance from LantevexServiceLocator.
     */
    private void createPresenter() {
        UserCacheImp userCache = new UserCacheImp(this);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        RetrofitBase retrofitService = new RetrofitBase("109", "4");

        FavoriteApi favoriteApi = new FavoriteApi(this, retrofitService);

        // The favourite list comes from getInstance() rather than a new object. The FavoriteCache
        // built around it feeds both FavoriteRepository and MapperToProperty.
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);

        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);

        SystemCacheImp systemCache = new SystemCacheImp(this);
        SystemRepositoryImp systemRepository = new SystemRepositoryImp(systemCache);
        SystemInteractorImp systemInteractor = new SystemInteractorImp(systemRepository);

        PropertiesViewedCache propertiesViewsCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewedRepository = new PropertiesViewedRepository(propertiesViewsCache);

        DetailRepository repositoryDetail;
        DetailCache cache = new DetailCache(this);
        // userCache and systemCache are the same objects given to the user and system repositories
        // above, so DetailApi and DetailRepository share that user and system state.
        DetailApi api = new DetailApi(this, userCache, systemCache, retrofitService);
        repositoryDetail = new DetailRepository(api, cache, userCache);

        // Receives the same favoriteCache and propertiesViewsCache objects that back
        // FavoriteRepository and PropertiesViewedRepository.
        MapperToProperty mapperToPropetry = new MapperToProperty(favoriteCache, propertiesViewsCache);

        BoundingBoxSearchAgent boundingBoxSearchAgent = MapSearchAgentLocator.provideBoundingBoxSearchAgent(this, LantevexServiceLocator.provideRetrofitBase());
        // The filter mapper and filter use case come from one locator built on this activity. The
        // mapper goes into GetPropertiesUseCase, and the use case goes straight into the
        // interactor.
        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);
        FilterDomainModelMapper filterDomainModelMapper = filtersObjectLocator.provideFilterDomainModelMapper();
        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();

        GetPropertiesAgent agent;
        PropertiesAgentLocator propertiesAgentLocator = new PropertiesAgentLocator();
        agent = propertiesAgentLocator.provideGetPropertiesAgent(this, retrofitService);

        PropertiesListDomainModelMapper propertiesMapper = new PropertiesListDomainModelMapper();
        TrackSearchApiImp trackSearchApi = new TrackSearchApiImp(retrofitService);
        TrackApiModelMapper trackApiModelMapper = new TrackApiModelMapper();
        PropertiesLocalRepository propertiesLocalRepository = new PropertiesLocalRepository(PropertiesLocalCache.getInstance());
        MapBoundingBoxHandler mapBoundingBoxHandler = new MapBoundingBoxHandler();
        // Gathers the agents, the user and system interactors, the repositories, the mappers,
        // tracking and the bounding-box handler into one list use case. DetailInteractorImp
        // receives it alongside the detail repository.
        GetPropertiesUseCase getPropertiesUseCase = new GetPropertiesUseCase(agent, boundingBoxSearchAgent, userInteractor, systemInteractor, favoriteRepository, propertiesViewedRepository, propertiesLocalRepository, filterDomainModelMapper, propertiesMapper, trackApiModelMapper, trackSearchApi, mapBoundingBoxHandler);

        interactor = new DetailInteractorImp(repositoryDetail, getPropertiesUseCase, getFilterUseCase, mapperToPropetry);
        presenter = new DetailPresenterImp(interactor);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the presenter while the activity is still intact, before DetailBase runs its own
        // teardown.
        presenter.stop();
        super.onDestroy();
    }


    @Override
    public void onScrollChanged(ScrollViewCustom view, int x, int y, int oldx, int oldy, boolean bottom) {
        // Scroll handling from DetailBase only runs in portrait; in landscape, scroll events are
        // dropped here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onScrollChanged(view, x, y, oldx, oldy, bottom);
        }
    }

    @Override
    protected void createElements() {
        super.createElements();

        // btnRealOfferType can be null after the base elements are built, so the interactor is
        // only handed over when the button exists.
        if (btnRealOfferType != null) {
            btnRealOfferType.createPresenter(interactor);
        }
    }

    @Override
    protected void loadAdv() {
        // DetailBase's advert load is replaced by a presenter request for the current detail;
        // onCreate also calls it once at the end.
        presenter.getDetail();
    }

    @Override
    protected void setTitle(int currentindex, int totalProperties) {
        // currentindex is zero-based, so it is shown plus one, and both numbers are grouped with
        // the default locale's separator. For example, index 1233 of 5000 gives "1,234" and
        // "5,000" under a comma-grouping locale.
        DecimalFormat format = new DecimalFormat("#,##0");
        String advIndex = String.valueOf(format.format(currentindex + 1));
        String totalAdv = String.valueOf(format.format(totalProperties));

        String title;

        // A launch with the boolean extra "preview" set shows a fixed preview title with no
        // position. Without the extra it defaults to false, and the numbered DetailTitle format
        // gets the position, then the total.
        if (getIntent().getBooleanExtra("preview", false)) {
            title = getString(R.string.DetailPreviewTitle);
        } else {
            title = String.format(getString(R.string.DetailTitle), advIndex, totalAdv);
        }

        setTitle(title);
    }

    @Override
    protected void initalizeButtonsBars() {
        // Counters for the button bars are requested from the presenter instead of being set up
        // here.
        presenter.getCounters();
    }

    @Override
    protected void previousAdvertisement() {
        // The base step runs first, then the presenter is asked for the previous detail;
        // nextAdvertisement keeps the same order.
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
