/*
 * Declares the Retrofit endpoints for property profiles: a POST of the model to /propertyProfiles
 * returning the raw Response, and a GET on /propertyProfiles/{propertyId} parsed into a
 * PropertyProfileDataModel.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api;

import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.PropertyProfileDataModel;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface PropertyProfileService {
    @POST("/propertyProfiles")
    Observable<Response> savePropertyProfile(@Body final PropertyProfileDataModel propertyProfileDataModel);

    @GET("/propertyProfiles/{propertyId}")
    Observable<PropertyProfileDataModel> getFromPropertyId(@Path("propertyId") final long propertyId);
}
