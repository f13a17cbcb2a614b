/*
 * Retrofit interface that POSTs a prebuilt raw request body to /TrackSearch and returns the parsed
 * ObjBoolWS reply as an Observable.
 */
package com.pelvoria.lantevex.v5.properties.list.repository.track;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface TrackSearchService {
    @POST("/TrackSearch")
    Observable<ObjBoolWS> trackSearch(@Body TypedInput body);
}
