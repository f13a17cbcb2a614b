/*
 * Serves as the single entry point for the radial property search: each filter goes straight to
 * the API client given in the constructor, and that client's Observable is returned with no
 * caching or transformation.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource;

import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.model.FilterDto;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.SearchNearestPropertyByCoordinateApiClient;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.model.response.SearchRadiusResultWS;

import rx.Observable;

public class SearchNearestPropertyByCoordinateRepository {

    private final SearchNearestPropertyByCoordinateApiClient searchPropertiesApiClient;

    public SearchNearestPropertyByCoordinateRepository(SearchNearestPropertyByCoordinateApiClient searchPropertiesApi) {
        searchPropertiesApiClient = searchPropertiesApi;
    }

    /**
     * Adds no work of its own, so every result and error comes from the API client's Observable.
     */
    public Observable<SearchRadiusResultWS> search(FilterDto filterDto) {
       return searchPropertiesApiClient.search(filterDto);
    }

}
