/*
 * Loads property search results for a filter, reading either a cached copy or the remote API, and
 * returns them as list DTOs. Both public methods convert the filter to its data model once, then
 * ask the cache whether results exist for that model plus the origin and platform identifiers. On
 * a hit they read the cache. On a miss they build a request, fetch a cache key from the cache, and
 * pass both to the API. The standard and radial paths differ only in the request type and API
 * method used on a miss.
 */
package com.zalsafen.lantevex.data.properties.repository;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.BaseFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.FilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.RadialFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.FilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.RadialFilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;
import com.zalsafen.lantevex.data.properties.agent.model.mapper.PropertiesListDtoMapper;
import com.zalsafen.lantevex.data.properties.repository.datasource.api.PropertiesApi;
import com.zalsafen.lantevex.data.properties.repository.datasource.cache.PropertiesCache;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import rx.Observable;

public class PropertiesRepository {

    /**
     * All collaborators are injected and final, and the repository keeps no state of its own
     * between calls.
     */
    private final PropertiesApi propertiesApi;
    private final PropertiesCache propertiesCache;
    private final FilterDataModelMapper filterDataModelMapper;
    private final FilterRequestModelMapper filterRequestModelMapper;
    private final RadialFilterRequestModelMapper radialFilterRequestModelMapper;
    private final PropertiesListDtoMapper propertiesListDtoMapper;

    public PropertiesRepository(PropertiesApi propertiesApi, PropertiesCache propertiesCache, FilterDataModelMapper filterDataModelMapper, FilterRequestModelMapper filterRequestModelMapper, RadialFilterRequestModelMapper radialFilterRequestModelMapper, PropertiesListDtoMapper propertiesListDtoMapper) {
        this.propertiesApi = propertiesApi;
        this.propertiesCache = propertiesCache;
        this.filterDataModelMapper = filterDataModelMapper;
        this.filterRequestModelMapper = filterRequestModelMapper;
        this.radialFilterRequestModelMapper = radialFilterRequestModelMapper;
        this.propertiesListDtoMapper = propertiesListDtoMapper;
    }

    /**
     * The filter conversion runs as soon as this method is called, before any subscription. Errors
     * from the cache check, the chosen source or the DTO mapping travel down the returned stream.
     */
    public Observable<PropertiesListDto> getProperties(FilterDto filterDto, String olapOriginId, String platformId) {
        FilterDataModel filterDataModel = filterDataModelMapper.call(filterDto);
        // flatMap switches to one of two sources based on the emitted flag. The map step then
        // turns each emitted data model into a PropertiesListDto.
        return propertiesCache.isCached(filterDataModel, olapOriginId, platformId)
                .flatMap(aBoolean -> aBoolean ? getPropertiesFromCache(filterDataModel, olapOriginId, platformId) : getPropertiesFromApi(filterDataModel, olapOriginId, platformId))
                .map(propertiesListDtoMapper);
    }


    /**
     * Same flow as getProperties, but a miss goes to the radial endpoint. The cache check and read
     * take the same arguments as in getProperties, so they do not depend on which path fetched the
     * data.
     */
    public Observable<PropertiesListDto> getPropertiesFromRadial(FilterDto filterDto, String olapOriginId, String platformId) {
        FilterDataModel filterDataModel = filterDataModelMapper.call(filterDto);
        return propertiesCache.isCached(filterDataModel, olapOriginId, platformId)
                .flatMap(aBoolean -> aBoolean ? getPropertiesFromCache(filterDataModel, olapOriginId, platformId) : getPropertiesFromRadialApi(filterDataModel, olapOriginId, platformId))
                .map(propertiesListDtoMapper);
    }

    private Observable<PropertiesDataModel> getPropertiesFromCache(FilterDataModel filterDataModel, String olapOriginId, String platformId) {
        return propertiesCache.getProperties(filterDataModel, olapOriginId, platformId);
    }

    private Observable<PropertiesDataModel> getPropertiesFromApi(FilterDataModel filterDataModel, String olapOriginId, String platformId) {
        // The cast relies on the false flag selecting the non-radial mapper and on that mapper
        // returning a FilterRequestModel.
        FilterRequestModel filterRequestModel = (FilterRequestModel) getFilterRequestModel(filterDataModel, olapOriginId, platformId, false);
        // The request is built before the cache key is fetched. The API is called only once a key
        // is emitted, one request per emitted key.
        return propertiesCache.getKeyCache(filterDataModel, olapOriginId, platformId)
                .flatMap(cacheKey -> propertiesApi.getProperties(filterRequestModel, cacheKey));
    }

    private Observable<PropertiesDataModel> getPropertiesFromRadialApi(FilterDataModel filterDataModel, String olapOriginId, String platformId) {
        // The true flag selects the radial mapper. The cast depends on that mapper returning a
        // RadialFilterRequestModel.
        RadialFilterRequestModel radialFilterRequestModel = (RadialFilterRequestModel) getFilterRequestModel(filterDataModel, olapOriginId, platformId, true);
        return propertiesCache.getKeyCache(filterDataModel, olapOriginId, platformId)
                .flatMap(cacheKey -> propertiesApi.getPropertiesFromRadial(radialFilterRequestModel, cacheKey));

    }

    /**
     * Both mappers get the same arguments, including the fixed "49" as the last value. The return
     * type is the shared base, so each caller casts to the concrete request it asked for.
     */
    private BaseFilterRequestModel getFilterRequestModel(FilterDataModel filterDataModel, String olapOriginId, String platformId, boolean isFromRadial) {
        return isFromRadial ? radialFilterRequestModelMapper.call(filterDataModel, olapOriginId, platformId, "49")
                : filterRequestModelMapper.call(filterDataModel, olapOriginId, platformId, "49");
    }

}
