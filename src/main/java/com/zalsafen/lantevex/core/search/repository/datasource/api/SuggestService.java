/*
 * Retrofit interface: getSuggest POSTs a SuggestParams body to /GetSuggest and emits the SuggestWs
 * response.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api;

import com.zalsafen.lantevex.core.search.repository.datasource.api.request.SuggestParams;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SuggestWs;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface SuggestService {

    @POST("/GetSuggest")
    Observable<SuggestWs> getSuggest(@Body SuggestParams body);

}
