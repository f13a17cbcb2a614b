/*
 * Domain entry point for reading the current environment: it delegates to the repository, which
 * asks the cache, which reads shared preferences on each call.
 */
package com.zalsafen.lantevex.environmentbase.domain

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.environmentbase.data.repository.EnvironmentLocalRepository
import com.zalsafen.lantevex.environmentbase.domain.model.Environment

@OpenClassOnDebug
class GetEnvironmentUseCase(
    private val environmentLocalRepository: EnvironmentLocalRepository
) {

    fun getEnvironment(): Environment =
        environmentLocalRepository.getEnvironment()
}
