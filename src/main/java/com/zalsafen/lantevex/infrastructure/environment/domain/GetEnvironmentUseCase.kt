/*
 * Gives the domain layer the current Environment by forwarding to EnvironmentLocalRepository,
 * which reads EnvironmentLocalCache; the value passes through unchanged.
 */
package com.zalsafen.lantevex.infrastructure.environment.domain

import com.zalsafen.lantevex.infrastructure.environment.data.repository.EnvironmentLocalRepository
import com.zalsafen.lantevex.infrastructure.environment.domain.model.Environment

class GetEnvironmentUseCase(
    private val environmentLocalRepository: EnvironmentLocalRepository
) {
    
    fun getEnvironment(): Environment {
        return environmentLocalRepository.getEnvironment()
    }
}
