/*
 * Saves a device token in SystemRepository through execute, with no registration call, so nothing
 * checks the token before it is stored.
 */
package com.zalsafen.lantevex.registertoken.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository

@OpenClassOnDebug
class SaveTokenUseCase(private val systemRepository: SystemRepository) : UseCase() {

    suspend fun saveToken(token: String) {
        execute { systemRepository.setDeviceToken(token) }
    }
}
