/*
 * Fills the repository's device id from secure settings once, leaving any id already stored
 * untouched.
 */
package com.zalsafen.lantevex.systembase.domain.usecase

import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.systembase.data.settings.SystemSettingSecure

class InitializeDeviceIdUseCase(
    private val systemRepository: SystemRepository,
    private val systemSettingSecureRepository: SystemSettingSecure
) {
    fun initializeDeviceId() {
        // Only an empty id triggers the settings read.
        if (systemRepository.deviceId.isEmpty()) {
            systemRepository.deviceId = systemSettingSecureRepository.getDeviceId()
        }
    }
}
