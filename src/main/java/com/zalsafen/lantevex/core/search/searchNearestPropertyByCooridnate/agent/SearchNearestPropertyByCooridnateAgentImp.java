/*
 * Implements the nearest-property lookup by delegating to the repository's search and reducing
 * each result to one PropertyItemListWS.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.agent;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.model.FilterDto;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.SearchNearestPropertyByCoordinateRepository;

import rx.Observable;

public class SearchNearestPropertyByCooridnateAgentImp implements SearchNearestPropertyByCooridnateAgent {

    private final SearchNearestPropertyByCoordinateRepository searchNearestPropertyByCoordinateRepository;

    public SearchNearestPropertyByCooridnateAgentImp(SearchNearestPropertyByCoordinateRepository repository){
        this.searchNearestPropertyByCoordinateRepository = repository;
    }

    @Override
    public Observable<PropertyItemListWS> searchNearestPropertyByCooridnate(FilterDto filterDto) {
        // Takes the first property of each search result. A null or empty list yields a freshly
        // constructed PropertyItemListWS instead of an error, so subscribers receive an item even
        // when nothing was found.
        return searchNearestPropertyByCoordinateRepository.search(filterDto)
                .map(searchRadiusResultWS -> searchRadiusResultWS.getProperties() != null && searchRadiusResultWS.getProperties().size() != 0 ? searchRadiusResultWS.getProperties().get(0) : new PropertyItemListWS());
    }
}
