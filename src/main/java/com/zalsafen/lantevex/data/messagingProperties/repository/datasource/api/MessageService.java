/*
 * Retrofit interface for the ad list endpoint. It sends a GET to /get_ad_list with the ids as the
 * ids query parameter and parses the reply into PropertiesForIdApiModel.
 */
package com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api;

import com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api.model.PropertiesForIdApiModel;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface MessageService {

    @GET("/get_ad_list")
    Observable<PropertiesForIdApiModel> getAdData(@Query("ids") String ids);
}
