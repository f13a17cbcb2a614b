/*
 * Retrofit interface that POSTs the params object as the request body to the BoundingBoxSearch
 * path and returns an Observable of the parsed SearchPolygonalResultWS.
 */
package com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api;

import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.request.SearchWithBoundingBoxParams;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.response.SearchPolygonalResultWS;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface SearchService {

    @POST("/BoundingBoxSearch")
    Observable<SearchPolygonalResultWS> search(@Body SearchWithBoundingBoxParams paramsSearch);
}
