/*
 * Runs a bounding-box search by converting the caller's FilterDto into the repository's
 * FilterDataModel. It hands that model, with the origin and platform ids unchanged, to
 * MapSearchRepository and returns the repository's Observable as is.
 */
package com.zalsafen.lantevex.data.maps.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;
import com.zalsafen.lantevex.data.maps.repository.MapSearchRepository;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import rx.Observable;

public class BoundingBoxSearchAgentImp implements BoundingBoxSearchAgent {

    private final MapSearchRepository mapSearchRepository;
    private final FilterDataModelMapper filterDataModelMapper;

    public BoundingBoxSearchAgentImp(final MapSearchRepository mapSearchRepository, final
    FilterDataModelMapper filterDataModelMapper) {
        this.mapSearchRepository = mapSearchRepository;
        this.filterDataModelMapper = filterDataModelMapper;
    }

    @Override
    public Observable<PropertiesListDto> boundingBoxSearch(FilterDto filterDto, String olapOriginId,
            String platformId) {
        // The conversion runs synchronously when the method is called, before anyone subscribes,
        // so a mapper exception is thrown to the caller instead of arriving as an Observable
        // error.
        FilterDataModel filterDataModel = this.filterDataModelMapper.call(filterDto);
        return this.mapSearchRepository.boundingBoxSearch(filterDataModel, olapOriginId, platformId);
    }
}
