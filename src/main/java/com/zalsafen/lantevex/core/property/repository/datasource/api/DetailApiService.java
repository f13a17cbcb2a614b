/*
 * Declares two POST endpoints on one interface: one fetches a single property's detail as a
 * PropertyWS, and the other records a visit and returns an ObjBoolWS. Both return Observables, so
 * no request is sent until a subscriber attaches, and each params object becomes the request body.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.DetailParams;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.TrackPropertyVisitParams;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface DetailApiService {

    @POST("/GetProperty")
    Observable<PropertyWS> detailCall(@Body DetailParams detailParams);

    @POST("/TrackPropertyVisitV2")
    Observable<ObjBoolWS> trackPropertyVisit(@Body TrackPropertyVisitParams params);


}
