/*
 * Persists a chosen map type through the repository inside UseCase's execute wrapper and returns
 * that result as a Boolean.
 */
package com.zalsafen.lantevex.interestPoints.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.interestPoints.data.repository.MapTypeRepository

class SaveMapTypeUseCase(
    private val mapTypeRepository: MapTypeRepository
) : UseCase() {
    suspend fun saveMapType(mapType: Int): Boolean = execute {
        mapTypeRepository.saveMapType(mapType)
    }
}
