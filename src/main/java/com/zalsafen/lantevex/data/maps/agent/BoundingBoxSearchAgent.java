/*
 * Contract for a search that takes a filter plus origin and platform identifiers and emits a
 * PropertiesListDto asynchronously.
 */
package com.zalsafen.lantevex.data.maps.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import rx.Observable;

public interface BoundingBoxSearchAgent {
    Observable<PropertiesListDto> boundingBoxSearch(FilterDto filterDto, String olapOriginId,
            String platformId);
}
