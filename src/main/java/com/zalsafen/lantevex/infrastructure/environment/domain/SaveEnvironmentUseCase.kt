/*
 * Holds an EnvironmentLocalRepository given at construction and declares no methods.
 */
package com.zalsafen.lantevex.infrastructure.environment.domain

import com.zalsafen.lantevex.infrastructure.environment.data.repository.EnvironmentLocalRepository

class SaveEnvironmentUseCase(
    private val environmentLocalRepository: EnvironmentLocalRepository
)
