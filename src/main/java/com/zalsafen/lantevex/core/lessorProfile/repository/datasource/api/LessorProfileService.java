/*
 * Declares the Retrofit endpoint that POSTs a lessor profile as the request body to /lessors and
 * yields the raw Response, headers included.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api;

import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.LessorProfileDataModel;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface LessorProfileService {

    @POST("/lessors")
    Observable<Response> saveLessorProfile(@Body final LessorProfileDataModel lessorProfileDataModel);

}
