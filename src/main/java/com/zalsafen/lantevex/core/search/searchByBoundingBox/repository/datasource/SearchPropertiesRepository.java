/*
 * Turns a bounding-box search into AreaInfo results by calling SearchPropertiesApiClient and
 * mapping each response with one MapperAreaInfo, which the repository creates once and reuses for
 * every call.
 */
package com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource;

import com.zalsafen.lantevex.core.base.domain.model.RectangleBoundingBox;
import com.zalsafen.lantevex.core.search.domain.model.AreaInfo;
import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.SearchPropertiesApiClient;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.response.SearchPolygonalResultWS;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.mapper.MapperAreaInfo;

import rx.Observable;

public class SearchPropertiesRepository {

    private final MapperAreaInfo mapperAreaInfo = new MapperAreaInfo();

    private final SearchPropertiesApiClient searchPropertiesApiClient;

    public SearchPropertiesRepository(SearchPropertiesApiClient searchPropertiesApi) {
        this.searchPropertiesApiClient = searchPropertiesApi;
    }

    public Observable<AreaInfo> search(RectangleBoundingBox boundingBox, Filter filter) {
        final Observable<SearchPolygonalResultWS> searchProperties = searchPropertiesApiClient.search(boundingBox, filter);

        // The lambda captures the filter and reads getMaxPrice when each response arrives, so the
        // mapper gets the same price limit that the client sent as priceTo.
        return searchProperties.map(properties -> mapperAreaInfo.call(properties, filter.getMaxPrice()));
    }
}
