/*
 * Contract for a polygon-based search that takes a filter plus origin and platform identifiers and
 * emits a MapSearchDto asynchronously.
 */
package com.zalsafen.lantevex.data.maps.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.maps.agent.model.MapSearchDto;

import rx.Observable;

public interface DoPolygonalSearchAgent {
    Observable<MapSearchDto> doPolygonalSearch(FilterDto filterDto, String olapOriginId,
            String platformId);
}
