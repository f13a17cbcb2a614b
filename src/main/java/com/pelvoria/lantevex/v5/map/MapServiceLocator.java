/*
 * Wires the object graphs for the two map presenters by hand with static factory methods.
 * provideMapPresenter and provideLantevexMapPresenter are the public entry points, and each other
 * method is a private factory they reach. Most helpers use new, so each call builds a fresh graph
 * and no object is shared between two presenters, or between two consumers in one graph. The
 * exceptions are the getInstance results and whatever LantevexServiceLocator hands back. The
 * context, the Retrofit base, the user and system interactors and the filters locator all come
 * from LantevexServiceLocator, so these methods depend on it being usable when they are called.
 */
package com.pelvoria.lantevex.v5.map;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.filter.utilities.FilterGpsLocationSetter;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.PointsMapper;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.PolygonConvexDomainModelMapper;
import com.pelvoria.lantevex.v5.map.domain.usecase.GetPolygonConvexUseCase;
import com.pelvoria.lantevex.v5.map.domain.usecase.PolygonalSearchUseCase;
import com.pelvoria.lantevex.v5.map.presenter.LantevexMapPresenter;
import com.pelvoria.lantevex.v5.map.presenter.MapPresenter;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.map.utilities.MapPolygonHandler;
import com.pelvoria.lantevex.v5.map.utilities.MapPropertiesHandler;
import com.pelvoria.lantevex.v5.map.utilities.MapPropertiesPunisher;
import com.pelvoria.lantevex.v5.map.utilities.MapPropertiesTranslator;
import com.pelvoria.lantevex.v5.map.view.mapper.MapDetailViewModelMapper;
import com.pelvoria.lantevex.v5.properties.list.data.repository.PropertiesLocalRepository;
import com.pelvoria.lantevex.v5.properties.list.data.repository.datasource.cache.PropertiesLocalCache;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.pelvoria.lantevex.v5.properties.list.repository.track.TrackSearchApiImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.mapper.TrackApiModelMapper;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.data.maps.agent.BoundingBoxSearchAgent;
import com.zalsafen.lantevex.data.maps.agent.MapSearchAgentLocator;
import com.zalsafen.lantevex.data.maps.agent.PolygonConvexHullAgent;
import com.zalsafen.lantevex.data.properties.agent.GetPropertiesAgent;
import com.zalsafen.lantevex.data.properties.agent.PropertiesAgentLocator;

public class MapServiceLocator {
    /**
     * Argument order must match the MapPresenter constructor: filter read and save use cases,
     * properties use case, local preferences, properties handler, bounding-box handler and GPS
     * filter setter.
     */
    public static MapPresenter provideMapPresenter() {
        return new MapPresenter(
                provideGetFilterUseCase(),
                provideSaveFilterUseCase(),
                provideGetPropertiesUseCase(),
                provideMapLocalPreferences(),
                provideMapPropertiesHandler(),
                provideMapBoundingBoxHandler(),
                provideFilterGpsLocation()
        );
    }

    /**
     * Builds a new FilterGpsLocationSetter around the context from LantevexServiceLocator on each
     * call.
     */
    private static FilterGpsLocationSetter provideFilterGpsLocation() {
        return new FilterGpsLocationSetter(LantevexServiceLocator.provideContext());
    }

    /**
     * The polygon path takes a convex-hull use case, a polygon search use case and a polygon
     * handler, all built new on each call.
     */
    public static LantevexMapPresenter provideLantevexMapPresenter() {
        return new LantevexMapPresenter(
                provideGetPolygonConvexUseCase(),
                providePolygonalSearchUseCase(),
                provideMapPolygonHandler()
        );
    }

    private static MapPolygonHandler provideMapPolygonHandler() {
        return new MapPolygonHandler();
    }

    /**
     * Puts a newly built translator, punisher and detail mapper into the handler that MapPresenter
     * receives.
     */
    private static MapPropertiesHandler provideMapPropertiesHandler() {
        return new MapPropertiesHandler(
                provideMapPropertiesTranslator(),
                provideMapPropertiesPunisher(),
                provideMapDetailModelMapper()
        );
    }

    private static MapDetailViewModelMapper provideMapDetailModelMapper() {
        return new MapDetailViewModelMapper();
    }

    private static MapPropertiesTranslator provideMapPropertiesTranslator() {
        return new MapPropertiesTranslator();
    }

    private static MapPropertiesPunisher provideMapPropertiesPunisher() {
        return new MapPropertiesPunisher();
    }

    /**
     * Called twice while a MapPresenter is built, once directly and once inside
     * provideGetPropertiesUseCase, so the presenter and its properties use case hold two separate
     * MapBoundingBoxHandler instances.
     */
    private static MapBoundingBoxHandler provideMapBoundingBoxHandler() {
        return new MapBoundingBoxHandler();
    }

    /**
     * The largest graph: two remote agents, the user and system interactors, the favorites, viewed
     * and local property repositories, three mappers, the track search API and a bounding-box
     * handler, in the order the constructor expects.
     */
    private static GetPropertiesUseCase provideGetPropertiesUseCase() {
        return new GetPropertiesUseCase(
                provideGetPropertiesAgent(),
                provideBoundingBoxSearchAgent(),
                LantevexServiceLocator.provideUserInteractor(),
                LantevexServiceLocator.provideSystemInteractor(),
                provideFavoriteRepository(),
                providePropertiesViewedRepository(),
                providePropertiesLocalRepository(),
                provideFilterDomainModeMapper(),
                providePropertiesListDomainModelMapper(),
                provideTrackApiModelMapper(),
                provideTrackSearchApi(),
                provideMapBoundingBoxHandler()
        );
    }

    /**
     * Map preferences are bound to the context that LantevexServiceLocator supplies.
     */
    private static MapLocalPreferences provideMapLocalPreferences() {
        return new MapLocalPreferences(LantevexServiceLocator.provideContext());
    }

    private static BoundingBoxSearchAgent provideBoundingBoxSearchAgent() {
        // Remote agents are all built from the context and the Retrofit base supplied by
        // LantevexServiceLocator.
        return MapSearchAgentLocator.provideBoundingBoxSearchAgent(LantevexServiceLocator.provideContext(), LantevexServiceLocator.provideRetrofitBase());
    }

    private static FilterDomainModelMapper provideFilterDomainModeMapper() {
        return new FilterDomainModelMapper();
    }

    /**
     * The filter use cases are taken from the filters locator exposed by LantevexServiceLocator
     * rather than built here, and each getter asks LantevexServiceLocator for that locator
     * separately.
     */
    private static GetFilterUseCase provideGetFilterUseCase() {
        return LantevexServiceLocator.provideFitersObjectLocator().provideGetFilterUseCase();
    }

    private static SaveFilterUseCase provideSaveFilterUseCase() {
        return LantevexServiceLocator.provideFitersObjectLocator().provideSaveFilterUseCase();
    }

    /**
     * Hull agent, polygon domain mapper and points mapper, in the order GetPolygonConvexUseCase
     * takes them.
     */
    private static GetPolygonConvexUseCase provideGetPolygonConvexUseCase() {
        return new GetPolygonConvexUseCase(
                        providePolygonConvexHullAgent(),
                        providePolygonConvexDomainModelMapper(),
                        providePointsMapper());
    }

    private static PointsMapper providePointsMapper() {
        return new PointsMapper();
    }

    private static PolygonConvexHullAgent providePolygonConvexHullAgent() {
        return MapSearchAgentLocator.providePolygonConvexHullAgent(LantevexServiceLocator.provideContext(), LantevexServiceLocator.provideRetrofitBase());
    }

    private static PolygonConvexDomainModelMapper providePolygonConvexDomainModelMapper() {
        return new PolygonConvexDomainModelMapper();
    }

    /**
     * Takes no dependencies, unlike the convex-hull use case it is paired with in
     * provideLantevexMapPresenter.
     */
    @NonNull
    private static PolygonalSearchUseCase providePolygonalSearchUseCase() {
        return new PolygonalSearchUseCase();
    }

    private static PropertiesListDomainModelMapper providePropertiesListDomainModelMapper() {
        return new PropertiesListDomainModelMapper();
    }

    private static TrackApiModelMapper provideTrackApiModelMapper() {
        return new TrackApiModelMapper();
    }

    /**
     * The track search API is built from the Retrofit base alone, with no context.
     */
    private static TrackSearchApiImp provideTrackSearchApi() {
        return new TrackSearchApiImp(LantevexServiceLocator.provideRetrofitBase());
    }

    /**
     * A new PropertiesAgentLocator is created only to obtain the agent, which it builds from the
     * context and the Retrofit base.
     */
    private static GetPropertiesAgent provideGetPropertiesAgent(){
        return providePropertiesAgentLocator().provideGetPropertiesAgent(LantevexServiceLocator.provideContext(), LantevexServiceLocator.provideRetrofitBase());
    }

    private static PropertiesAgentLocator providePropertiesAgentLocator() {
        return new PropertiesAgentLocator();
    }

    /**
     * Favorites combine a local cache and a remote API, and the cache wraps the list cache from
     * provideListFavoritesCache.
     */
    private static FavoriteRepository provideFavoriteRepository() {
        return new FavoriteRepository(provideFavoriteCache(), provideFavoriteApi());
    }

    private static FavoriteApi provideFavoriteApi() {
        return new FavoriteApi(LantevexServiceLocator.provideContext(), LantevexServiceLocator.provideRetrofitBase());
    }

    private static FavoriteCache provideFavoriteCache() {
        return new FavoriteCache(provideListFavoritesCache());
    }

    /**
     * Unlike most helpers here, this one builds nothing and returns what
     * ListFavoritesCacheImp.getInstance gives.
     */
    private static ListFavoritesCacheImp provideListFavoritesCache() {
        return ListFavoritesCacheImp.getInstance();
    }

    private static PropertiesViewedRepository providePropertiesViewedRepository() {
        return new PropertiesViewedRepository(providePropertiesViewedCache());
    }

    /**
     * Of the three caches wired here, only the viewed-properties cache is built from the context.
     */
    private static PropertiesViewedCache providePropertiesViewedCache() {
        return new PropertiesViewedCache(LantevexServiceLocator.provideContext());
    }

    private static PropertiesLocalRepository providePropertiesLocalRepository() {
        return new PropertiesLocalRepository(providePropertiesLocalCache());
    }

    /**
     * Like the favorites list cache, this comes from getInstance rather than a constructor call.
     */
    private static PropertiesLocalCache providePropertiesLocalCache() {
        return PropertiesLocalCache.getInstance();
    }
}
