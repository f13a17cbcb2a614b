/*
 * Retrofit interface that POSTs a prebuilt request body to the GetLatLngFromLocation endpoint and
 * emits the decoded LocationsDataModel.
 */
package com.zalsafen.lantevex.data.locations.repository.datasource.api;

import com.zalsafen.lantevex.data.locations.repository.datasource.model.LocationsDataModel;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface LocationsService {
    @POST("/GetLatLngFromLocation")
    Observable<LocationsDataModel> getLocations(
            @Body final TypedInput body);
}
