/*
 * Seeds the stored device id from the secure system setting, leaving any non-empty stored id
 * untouched.
 */
package com.zalsafen.lantevex.system.domain.usecase

import com.zalsafen.lantevex.systembase.data.settings.SystemSettingSecure
import com.zalsafen.lantevex.system.data.repository.SystemRepository

class InitializeDeviceIdUseCase(
    private val systemRepository: SystemRepository,
    private val systemSettingSecureRepository: SystemSettingSecure
) {

    fun initializeDeviceId() {
        // Repeat calls never replace an id that is already non-empty.
        if (systemRepository.getDeviceId().isEmpty()) {
            systemRepository.setDeviceId(systemSettingSecureRepository.getDeviceId())
        }
    }
}
