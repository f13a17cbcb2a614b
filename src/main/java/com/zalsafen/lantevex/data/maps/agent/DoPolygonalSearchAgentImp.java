/*
 * Runs a polygonal search by converting the FilterDto with FilterDataModelMapper. It passes the
 * result, with the origin and platform ids unchanged, to MapSearchRepository and returns the
 * repository's Observable untouched.
 */
package com.zalsafen.lantevex.data.maps.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;
import com.zalsafen.lantevex.data.maps.agent.model.MapSearchDto;
import com.zalsafen.lantevex.data.maps.repository.MapSearchRepository;

import rx.Observable;

public class DoPolygonalSearchAgentImp implements DoPolygonalSearchAgent {

    private final MapSearchRepository mapSearchRepository;
    private final FilterDataModelMapper filterDataModelMapper;

    public DoPolygonalSearchAgentImp(final MapSearchRepository mapSearchRepository,
            final FilterDataModelMapper filterDataModelMapper) {
        this.mapSearchRepository = mapSearchRepository;
        this.filterDataModelMapper = filterDataModelMapper;
    }

    @Override
    public Observable<MapSearchDto> doPolygonalSearch(final FilterDto filterDto,
            final String olapOriginId, String platformId) {
        // Mapping happens eagerly at call time rather than on subscription, so any mapper
        // exception reaches the caller directly instead of travelling through the returned stream.
        FilterDataModel filterDataModel = filterDataModelMapper.call(filterDto);
        return mapSearchRepository.doPolygonalSearch(filterDataModel, olapOriginId, platformId);
    }
}
