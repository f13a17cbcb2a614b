/*
 * Exposes the repository's URL-to-filter translation as a suspend call, which the dispatcher
 * awaits before saving the filter.
 */
package com.zalsafen.lantevex.deepLink.domain.usecase

import com.zalsafen.lantevex.deepLink.data.repository.DeepLinkRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class GetDeepLinkFilterUseCase(
    private val deepLinkRepository: DeepLinkRepository
) {

    suspend fun getDeepLinkFilter(url: String): FilterDomainModel = deepLinkRepository.getFilter(url)

}
