/*
 * Each method builds a request model with a mapper, calls MapSearchApi, and converts the emitted
 * data model to a DTO by passing a Func1 mapper to Observable.map. All collaborators arrive
 * through the constructor and are final, so the repository keeps no other state. Errors that
 * MapSearchApi returns as error Observables, such as the offline check, reach subscribers as
 * onError and are not thrown to the caller.
 */
package com.zalsafen.lantevex.data.maps.repository;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.MapFilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.maps.agent.model.MapSearchDto;
import com.zalsafen.lantevex.data.maps.agent.model.PolygonConvexHullDto;
import com.zalsafen.lantevex.data.maps.agent.model.mapper.MapSearchDtoMapper;
import com.zalsafen.lantevex.data.maps.agent.model.mapper.PolygonConvexHullDtoMapper;
import com.zalsafen.lantevex.data.maps.repository.datasource.api.MapSearchApi;
import com.zalsafen.lantevex.data.maps.repository.datasource.api.model.mapper.PolygonConvexHullRequestModelMapper;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;
import com.zalsafen.lantevex.data.properties.agent.model.mapper.PropertiesListDtoMapper;

import rx.Observable;

public class MapSearchRepository {

    private final MapSearchApi mapSearchApi;
    private final MapFilterRequestModelMapper mapFilterRequestModelMapper;
    private final MapSearchDtoMapper mapSearchDtoMapper;
    private final PolygonConvexHullRequestModelMapper polygonRequestModelMapper;
    private final PolygonConvexHullDtoMapper polygonConvexHullMapper;
    private final PropertiesListDtoMapper propertiesListDtoMapper;

    public MapSearchRepository(MapSearchApi mapSearchApi, MapFilterRequestModelMapper mapFilterRequestModelMapper,
                               MapSearchDtoMapper mapSearchDtoMapper, PolygonConvexHullRequestModelMapper polygonRequestModelMapper,
                               PolygonConvexHullDtoMapper polygonConvexHullMapper, PropertiesListDtoMapper propertiesListDtoMapper) {
        this.mapSearchApi = mapSearchApi;
        this.mapFilterRequestModelMapper = mapFilterRequestModelMapper;
        this.mapSearchDtoMapper = mapSearchDtoMapper;
        this.polygonRequestModelMapper = polygonRequestModelMapper;
        this.polygonConvexHullMapper = polygonConvexHullMapper;
        this.propertiesListDtoMapper = propertiesListDtoMapper;
    }

    /**
     * The filter, the origin id and the platform id are combined with the fixed value "49" into
     * one request model. The polygonal response is then converted to a MapSearchDto.
     */
    public Observable<MapSearchDto> doPolygonalSearch(FilterDataModel filterDataModel, String olapOriginId, String platformId) {
        return mapSearchApi.doPolygonalSearch(mapFilterRequestModelMapper.map(filterDataModel, olapOriginId, platformId, "49"))
                .map(mapSearchDtoMapper);
    }

    /**
     * Builds the same request as doPolygonalSearch, including "49", but calls the bounding box
     * endpoint. The PropertiesDataModel reply is mapped with PropertiesListDtoMapper.
     */
    public Observable<PropertiesListDto> boundingBoxSearch(FilterDataModel filterDataModel, String olapOriginId, String platformId) {
        return mapSearchApi.boundingBoxSearch(mapFilterRequestModelMapper.map(filterDataModel, olapOriginId, platformId, "49"))
                .map(propertiesListDtoMapper);
    }

    /**
     * RetrofitBase.calculateSignature() runs when this method is called, not when the Observable
     * is subscribed. A delayed subscription therefore sends the signature from call time.
     */
    public Observable<PolygonConvexHullDto> getPolygonConvexHull(String polygonCoordinates) {
        return mapSearchApi.getPolygonalPoints(polygonRequestModelMapper.map(polygonCoordinates, RetrofitBase.calculateSignature()))
                .map(polygonConvexHullMapper);
    }
}
