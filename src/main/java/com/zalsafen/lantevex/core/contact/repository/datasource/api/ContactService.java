/*
 * Retrofit interface that posts a ContactParams object as the request body to the
 * SendInformationRequestV3 endpoint and exposes the reply as an Observable of ObjLongWS.
 */
package com.zalsafen.lantevex.core.contact.repository.datasource.api;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjLongWS;
import com.zalsafen.lantevex.core.contact.repository.datasource.api.request.ContactParams;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface ContactService {
    @POST("/SendInformationRequestV3")
    Observable<ObjLongWS> sendContact(@Body ContactParams request);
}
