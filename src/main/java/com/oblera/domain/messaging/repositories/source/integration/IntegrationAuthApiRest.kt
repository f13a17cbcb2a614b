/*
 * Declares a Retrofit POST that sends an integration auth token request for one user and emits the
 * result as an RxJava Observable.
 */
package com.oblera.domain.messaging.repositories.source.integration

import com.oblera.domain.messaging.repositories.model.api.IntegrationAuthApiResult
import com.oblera.domain.messaging.repositories.source.integration.request.GetIntegrationAuthTokenRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Operations related to the Integration Auth Token.
 */
interface IntegrationAuthApiRest {

    @POST("api/hal/{$USER_ID}/thirdpartyintegrations/auth")
    fun getIntegrationFlowUrl(@Path(USER_ID) userId: String,
                              @Body getIntegrationAuthTokenRequest: GetIntegrationAuthTokenRequest): Observable<IntegrationAuthApiResult>

    companion object {
        const val USER_ID = "userId"
    }
}
