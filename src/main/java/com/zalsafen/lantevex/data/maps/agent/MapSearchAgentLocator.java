/*
 * Hand-built factory that assembles the map search agents from a Context and a RetrofitBase. Each
 * public provider builds a fresh MapSearchRepository, with its own MapSearchApi and five mappers,
 * and wraps it in the requested agent. Nothing is cached or shared between agents or between
 * calls.
 */
package com.zalsafen.lantevex.data.maps.agent;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.MapFilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;
import com.zalsafen.lantevex.data.maps.agent.model.mapper.MapSearchDtoMapper;
import com.zalsafen.lantevex.data.maps.agent.model.mapper.PolygonConvexHullDtoMapper;
import com.zalsafen.lantevex.data.maps.repository.MapSearchRepository;
import com.zalsafen.lantevex.data.maps.repository.datasource.api.MapSearchApi;
import com.zalsafen.lantevex.data.maps.repository.datasource.api.model.mapper.PolygonConvexHullRequestModelMapper;
import com.zalsafen.lantevex.data.properties.agent.model.mapper.PropertiesListDtoMapper;

public class MapSearchAgentLocator {

    /**
     * Unlike the other public providers, this one is an instance method, so callers need a
     * MapSearchAgentLocator object for it, while the others are called on the class.
     */
    public DoPolygonalSearchAgent provideDoPolygonalSearchAgent(Context context,
            RetrofitBase retrofitBase) {
        return new DoPolygonalSearchAgentImp(provideMapSearchRepository(context, retrofitBase),
                provideFilterDataModelMapper());
    }

    public static BoundingBoxSearchAgent provideBoundingBoxSearchAgent(Context context,
            RetrofitBase retrofitBase) {
        return new BoundingBoxSearchAgentImp(provideMapSearchRepository(context, retrofitBase),
                provideFilterDataModelMapper());
    }

    /**
     * Returns a new mapper on each call, so the polygonal and bounding-box agents each get their
     * own instance.
     */
    private static FilterDataModelMapper provideFilterDataModelMapper() {
        return new FilterDataModelMapper();
    }

    /**
     * Convex hull requests need only the repository, so no filter mapper is supplied here.
     */
    public static PolygonConvexHullAgent providePolygonConvexHullAgent(Context context,
            RetrofitBase retrofitBase) {
        return new PolygonConvexHullAgentImp(provideMapSearchRepository(context, retrofitBase));
    }

    private static MapSearchRepository provideMapSearchRepository(Context context,
            RetrofitBase retrofitBase) {
        // Arguments follow the MapSearchRepository constructor order: the api first, then the
        // filter request mapper, the search dto mapper, the convex hull request mapper, the convex
        // hull dto mapper and finally the properties list mapper.
        return new MapSearchRepository(provideMapSearchApi(context, retrofitBase),
                providePolygonalFilterRequestModelMapper(), provideMapSearchDtoMapper(),
                providePolygonRequestModelMapper(), providePolygonConvexHullMapper(),
                providePropertiesListDtoMapper());
    }

    private static PropertiesListDtoMapper providePropertiesListDtoMapper() {
        return new PropertiesListDtoMapper();
    }

    private static MapSearchApi provideMapSearchApi(Context context, RetrofitBase retrofitBase) {
        return new MapSearchApi(context, retrofitBase);
    }

    /**
     * Despite the polygonal name, this same kind of MapFilterRequestModelMapper goes into every
     * repository this class builds, bounding-box ones included.
     */
    private static MapFilterRequestModelMapper providePolygonalFilterRequestModelMapper() {
        return new MapFilterRequestModelMapper();
    }

    private static MapSearchDtoMapper provideMapSearchDtoMapper() {
        return new MapSearchDtoMapper();
    }

    private static PolygonConvexHullDtoMapper providePolygonConvexHullMapper() {
        return new PolygonConvexHullDtoMapper();
    }

    private static PolygonConvexHullRequestModelMapper providePolygonRequestModelMapper() {
        return new PolygonConvexHullRequestModelMapper();
    }
}
