/*
 * Retrofit interface whose removeDemand posts the given raw body to /DeleteDemand on the adapter's
 * endpoint and emits the decoded ObjBoolWS.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.repository.api;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface DemandService {
    @POST("/DeleteDemand")
    Observable<ObjBoolWS> removeDemand(@Body TypedInput params);
}
