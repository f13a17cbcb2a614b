/*
 * Declares the two lessee HTTP endpoints that RetrofitBase turns into a service: fetch one profile
 * by user id, or post a new one.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.api;

import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.LesseeProfileDataModel;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface LesseeProfileApiService {

    @GET("/lessees/{userId}")
    Observable<LesseeProfileDataModel> getFromUserId(@Path("userId") long userId);

    /**
     * Returns the raw Response instead of a parsed body, so LesseeProfileApi can inspect its
     * headers.
     */
    @POST("/lessees")
    Observable<Response> saveLesseeProfile(@Body LesseeProfileDataModel lesseeProfileDataModel);
}
