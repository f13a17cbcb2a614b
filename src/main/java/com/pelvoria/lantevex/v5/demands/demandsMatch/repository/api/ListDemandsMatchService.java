/*
 * Declares the Retrofit POST to /GetDemandMatches, which sends a prebuilt JSON body and emits the
 * parsed PropertiesWS.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.repository.api;

import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface ListDemandsMatchService {

    @POST("/GetDemandMatches")
    Observable<PropertiesWS> getDemandsMatches(@Body TypedInput json);
}
