/*
 * Prepares the stored search filter for a map-viewport search and starts the search. The current
 * filter from FilterStorage gets the map zoom, and a ROOM subtype is rewritten. The changed filter
 * is saved back, then the same object is passed with the bounding box to
 * SearchPropertiesRepository, whose Observable of AreaInfo is returned.
 */
package com.zalsafen.lantevex.core.search.searchByBoundingBox.agent;

import com.zalsafen.lantevex.core.base.domain.enums.CategorySubtype;
import com.zalsafen.lantevex.core.base.domain.enums.OfferType;
import com.zalsafen.lantevex.core.base.domain.model.RectangleBoundingBox;
import com.zalsafen.lantevex.core.search.domain.model.AreaInfo;
import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.repository.FilterStorage;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.SearchPropertiesRepository;

import rx.Observable;

public class SearchByBoundingBoxAgent {

    private final SearchPropertiesRepository searchPropertiesRepository;
    private final FilterStorage filterStorage;


    public SearchByBoundingBoxAgent(SearchPropertiesRepository searchPropertiesRepository, FilterStorage filterStorage) {
        this.searchPropertiesRepository = searchPropertiesRepository;
        this.filterStorage = filterStorage;
    }

    public Observable<AreaInfo> search(RectangleBoundingBox boundingBox, int zoom) {
        final Filter filter = filterStorage.getCurrentFilter();
        filter.setZoom(zoom);
        if (filter.getCategorySubtype() == CategorySubtype.ROOM) {
            filter.setOfferType(OfferType.SHARE);
            filter.setCategorySubtype(CategorySubtype.UNDEFINED);
        }

        // Saving before searching means the stored filter already holds the zoom and any ROOM
        // rewrite that the request is built from.
        filterStorage.updateFilter(filter);
        return searchPropertiesRepository.search(boundingBox, filter);
    }
}
