/*
 * Runs the repository's cache deletion inside the UseCase base class's execute call and exposes it
 * as a suspend function.
 */
package com.zalsafen.lantevex.cache.domain

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.cache.data.repository.CacheApplicationRepository

class DeleteApplicationCacheUseCase (private val cacheApplicationRepository: CacheApplicationRepository) : UseCase() {

    suspend fun deleteCache(): Boolean = execute { cacheApplicationRepository.deleteCache() }
}
