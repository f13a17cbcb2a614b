/*
 * Reads the stored map type as an Int by running the repository call inside UseCase's inherited
 * execute wrapper.
 */
package com.zalsafen.lantevex.interestPoints.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.interestPoints.data.repository.MapTypeRepository

class GetMapTypeUseCase(
    private val mapTypeRepository: MapTypeRepository
) : UseCase() {

    suspend fun getMapType(): Int = execute {
        mapTypeRepository.getMapType()
    }
}
