/*
 * Retrofit interface: search POSTs a SearchPoiParams body to /GetPois and emits the
 * SearchPoiResultWS response.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api;

import com.zalsafen.lantevex.core.search.repository.datasource.api.request.SearchPoiParams;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SearchPoiResultWS;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface SearchPointOfInterestService {

    @POST("/GetPois")
    Observable<SearchPoiResultWS> search(@Body SearchPoiParams body);

}
