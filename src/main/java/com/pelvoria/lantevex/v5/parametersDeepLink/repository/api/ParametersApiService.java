/*
 * Declares the Retrofit endpoints used by ParametersApiImp: each one POSTs a prebuilt TypedInput
 * body to a path relative to the RestAdapter's endpoint and returns the decoded response as an
 * Observable.
 */
package com.pelvoria.lantevex.v5.parametersDeepLink.repository.api;

import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.DetailUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.ListingUrlParametersWebServer;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface ParametersApiService {
    @POST("/TranslateSearchSemanticUrl")
    Observable<ListingUrlParametersWebServer> translateSearchSemanticUrl(@Body TypedInput body);

    @POST("/TranslateDetailSemanticUrl")
    Observable<DetailUrlParametersWebServer> translateDetailSemanticUrl(@Body TypedInput body);
}
