/*
 * Retrofit interface for the version-check endpoint. It issues a POST to /CheckVersion with
 * CheckVersionParams serialized as the body and delivers the reply as a CheckVersionWS through an
 * Observable.
 */
package com.zalsafen.lantevex.core.checkVersion.repository.datasource.api;

import com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model.CheckVersionWS;
import com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model.request.CheckVersionParams;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface CheckVersionApiService {

    @POST("/CheckVersion")
    Observable<CheckVersionWS> checkVersion(@Body CheckVersionParams checkVersionParams);

}
