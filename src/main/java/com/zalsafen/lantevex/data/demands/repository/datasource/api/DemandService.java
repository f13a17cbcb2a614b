/*
 * Retrofit interface that maps the AddDemand call to an HTTP POST whose body is the prebuilt
 * TypedInput, with the reply decoded into ObjResponseWS.
 */
package com.zalsafen.lantevex.data.demands.repository.datasource.api;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjResponseWS;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface DemandService {

    @POST("/AddDemand")
    Observable<ObjResponseWS> addDemand(@Body TypedInput typedInput);
}
