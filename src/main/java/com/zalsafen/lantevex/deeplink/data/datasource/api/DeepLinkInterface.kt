/*
 * Retrofit GET call that sends a URL as the urlValue query parameter and returns translated search
 * parameters wrapped in ApiResult.
 */
package com.zalsafen.lantevex.deepLink.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.UrlParametersDto
import retrofit2.http.GET
import retrofit2.http.Query

interface DeepLinkInterface {

    /**
     * The leading slash resolves the path from the base URL's host root, dropping any path
     * segments in the base URL.
     */
    @GET("/translatesemantic/search")
    suspend fun translateSemanticSearchUrl(
        @Query("urlValue") url: String
    ): ApiResult<UrlParametersDto>
}
