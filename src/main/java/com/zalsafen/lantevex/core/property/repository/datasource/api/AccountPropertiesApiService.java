/*
 * Declares the Retrofit endpoints for reading and deleting account properties. Each method returns
 * an RxJava Observable, so the POST is sent only once something subscribes. The params object is
 * serialized by the adapter's converter and sent as the request body.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.AccountPropertiesParams;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.RemoveAccountPropertyParams;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface AccountPropertiesApiService {

    /**
     * The path is relative and is resolved against the endpoint of the RestAdapter that builds
     * this interface.
     */
    @POST("/AccountPropertiesGet")
    Observable<PropertiesWS> getAccountProperties(@Body AccountPropertiesParams params);

    /**
     * The response is an ObjBoolWS wrapper rather than property data.
     */
    @POST("/AccountPropertyDelete")
    Observable<ObjBoolWS> removeAccountProperties(@Body RemoveAccountPropertyParams params);

}
