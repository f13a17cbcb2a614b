/*
 * Retrofit interface that POSTs a prebuilt body to GetDemands and emits the parsed DemandsWS
 * response as an Observable.
 */
package com.pelvoria.lantevex.v5.demands.demands.repository.api;

import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandsWS;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface ListDemandsService {
	 @POST("/GetDemands")
	 Observable<DemandsWS> getDemands(@Body TypedInput viewModelParams);
}
