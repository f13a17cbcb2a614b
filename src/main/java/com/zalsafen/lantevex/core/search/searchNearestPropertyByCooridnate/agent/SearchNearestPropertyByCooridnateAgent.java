/*
 * Contract for fetching the single property nearest to the coordinates and filters carried in a
 * FilterDto, delivered as an RxJava Observable.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.agent;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.model.FilterDto;

import rx.Observable;

public interface SearchNearestPropertyByCooridnateAgent {
    Observable<PropertyItemListWS> searchNearestPropertyByCooridnate(FilterDto filterDto);
}
