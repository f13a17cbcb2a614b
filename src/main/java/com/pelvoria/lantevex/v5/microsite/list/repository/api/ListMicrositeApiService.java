/*
 * Retrofit interface that posts a prebuilt search body to SearchByAgency and maps the reply to
 * AgencyPropertiesWS.
 */
package com.pelvoria.lantevex.v5.microsite.list.repository.api;

import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyPropertiesWS;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface ListMicrositeApiService {
    @POST("/SearchByAgency")
    Observable<AgencyPropertiesWS> searchCall(@Body TypedInput inputSearch);
}
