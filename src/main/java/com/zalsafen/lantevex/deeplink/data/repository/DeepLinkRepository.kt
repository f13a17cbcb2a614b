/*
 * Turns a deep-link URL into a filter domain model: the API client translates the URL into
 * URL-parameter data, and the mapper converts that data into the filter.
 */
package com.zalsafen.lantevex.deepLink.data.repository

import com.zalsafen.lantevex.deepLink.data.datasource.api.DeepLinkApiClient
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.UrlParametersDtoToFilterDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class DeepLinkRepository(
    private val deepLinkApiClient: DeepLinkApiClient,
    private val urlParametersDtoToFilterDomainMapper: UrlParametersDtoToFilterDomainMapper
) {

    suspend fun getFilter(url: String): FilterDomainModel =
        urlParametersDtoToFilterDomainMapper.map(deepLinkApiClient.translateSemanticSearchUrl(url))

}
