/*
 * Keeps the search filter in FilterCache under an origin id and platform id pair, and converts
 * between the cached FilterDataModel and the FilterDto used outside this layer. Reads come through
 * the cache's Observable and are mapped to DTOs, and writes map the DTO back before storing it.
 * Both reset methods write a freshly constructed FilterDataModel, and one of them carries over
 * only the map bounding box of the current entry.
 */
package com.zalsafen.lantevex.data.filter.repository;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.agent.model.mapper.FilterDtoMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.cache.FilterCache;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;

import rx.Observable;

public class FilterRepository {

    private final FilterCache filterCache;
    //Mappers
    private final FilterDtoMapper filterDtoMapper;
    private final FilterDataModelMapper filterDataModelMapper;

    public FilterRepository(FilterCache filterCache, FilterDtoMapper filterDtoMapper, FilterDataModelMapper filterDataModelMapper) {
        this.filterCache = filterCache;
        this.filterDtoMapper = filterDtoMapper;
        this.filterDataModelMapper = filterDataModelMapper;
    }

    /**
     * Lazy: nothing is converted until the cache's Observable emits, and each emitted data model
     * then becomes a new DTO through filterDtoMapper.
     */
    public Observable<FilterDto> getFilter(String olapOriginId, String platformId) {
        final Observable<FilterDataModel> filterApiModelObservable;
        filterApiModelObservable = filterCache.getFilter(olapOriginId, platformId);
        return filterApiModelObservable.map(filterDtoMapper);
    }

    public void saveFilter(FilterDto filterDto, String olapOriginId, String platformId) {
        FilterDataModel filterApiModel = filterDataModelMapper.call(filterDto);
        filterCache.saveFilter(filterApiModel, olapOriginId, platformId);
    }

    public void resetFilter(String olapOriginId, String platformId) {
        FilterDataModel defaultFilterCacheModel = new FilterDataModel();
        filterCache.resetFilter(defaultFilterCacheModel, olapOriginId, platformId);
    }

    /**
     * Needs a filter already cached for this pair, because getCachedFilter is read synchronously
     * and a null result would throw NullPointerException at getMapBoundingBox.
     */
    public void resetFilterKeepingBoundingBox(String olapOriginId, String platformId) {
        FilterDataModel filtersCached = filterCache.getCachedFilter(olapOriginId, platformId);
        FilterDataModel defaultFilterCacheModel = new FilterDataModel();
        defaultFilterCacheModel.setMapBoundingBox(filtersCached.getMapBoundingBox());
        filterCache.resetFilter(defaultFilterCacheModel, olapOriginId, platformId);
    }

}
