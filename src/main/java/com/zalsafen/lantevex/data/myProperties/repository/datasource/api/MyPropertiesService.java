/*
 * Retrofit service interface. Each method POSTs a prepared JSON body to its endpoint and emits the
 * decoded response as an Observable. MyPropertiesApi gets its implementation from
 * RestAdapter.create.
 */
package com.zalsafen.lantevex.data.myProperties.repository.datasource.api;

import com.zalsafen.lantevex.data.common.api.model.ObjBoolApiModel;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface MyPropertiesService {


    @POST("/AccountPropertiesGet")
    Observable<PropertiesDataModel> getAccountProperties(@Body TypedInput input);

    @POST("/AccountPropertyDelete")
    Observable<ObjBoolApiModel> removeAccountProperties(@Body TypedInput input);
}
