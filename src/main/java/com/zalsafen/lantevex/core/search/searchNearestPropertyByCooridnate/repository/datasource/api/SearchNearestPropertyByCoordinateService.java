/*
 * Declares the Retrofit endpoint for the radial search: a POST to /RadialSearch whose body is the
 * serialized SearchByRadiusParams, with the reply emitted as an Observable of
 * SearchRadiusResultWS.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api;

import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.model.request.SearchByRadiusParams;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.model.response.SearchRadiusResultWS;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface SearchNearestPropertyByCoordinateService {
    @POST("/RadialSearch")
    Observable<SearchRadiusResultWS> search(@Body SearchByRadiusParams searchParams);

}
