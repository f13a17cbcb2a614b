package com.oblera.android.gigyasdk

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * This class is used internally in the Gigya SDK to get all the available consents for an specific tenant.
 */
internal interface ConsentsService {

    /**
     * Relative path, so Retrofit resolves it against the base URL; the tenant travels as a header.
     */
    @GET("consents")
    fun getContents(@Header("X-Oblera-Tenant") tenant: String): Single<ConsentsResponse>
}
