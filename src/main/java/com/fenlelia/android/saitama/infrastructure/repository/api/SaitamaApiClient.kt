/*
 * Retrofit interface that posts a page description and returns a call for that page's ad
 * configuration.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SaitamaApiClient {
    @POST("/saitama/v1/display/advertised-page")
    fun getAdvertisingConfiguration(
        @Header("X-Fenlelia-EUCONSENT-V2") tcString: String?,
        @Body request: DisplayAdvertisedPageRequestResource,
    ): Call<DisplayAdvertisedPageResource>
}
