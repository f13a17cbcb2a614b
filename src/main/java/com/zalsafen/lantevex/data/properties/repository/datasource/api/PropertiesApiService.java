/*
 * Retrofit declaration of the two search endpoints; each posts a prebuilt JSON body and emits the
 * parsed PropertiesDataModel.
 */
package com.zalsafen.lantevex.data.properties.repository.datasource.api;

import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface PropertiesApiService {
    @POST("/Search")
    Observable<PropertiesDataModel> searchCall(@Body TypedInput filterRequestModel);

    @POST("/RadialSearch")
    Observable<PropertiesDataModel> radialCall(@Body TypedInput filterRequestModel);
}
