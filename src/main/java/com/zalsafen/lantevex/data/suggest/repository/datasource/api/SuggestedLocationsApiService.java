/*
 * Retrofit interface whose getSuggest POSTs a raw body to the GetSuggest path and emits the parsed
 * reply as an Observable.
 */
package com.zalsafen.lantevex.data.suggest.repository.datasource.api;

import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationsDataModel;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface SuggestedLocationsApiService {

    @POST("/GetSuggest")
    Observable<SuggestedLocationsDataModel> getSuggest(@Body TypedInput parameters);

}
