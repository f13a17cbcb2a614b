/*
 * Turns a semantic search URL into its parameter DTO through the Retrofit endpoint. The endpoint's
 * ApiResult is passed through getOrThrow, so callers get the DTO directly.
 */
package com.zalsafen.lantevex.deepLink.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.UrlParametersDto

class DeepLinkApiClient(
    private val deepLinkInterface: DeepLinkInterface
) {
    suspend fun translateSemanticSearchUrl(
        url: String
    ): UrlParametersDto = deepLinkInterface
        .translateSemanticSearchUrl(url)
        .getOrThrow()
}
