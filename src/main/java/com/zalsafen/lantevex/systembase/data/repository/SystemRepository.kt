/*
 * Forwards device ID and token reads and writes to SystemCache without adding any logic of its
 * own.
 */
package com.zalsafen.lantevex.systembase.data.repository

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.systembase.data.cache.SystemCache

@OpenClassOnDebug
class SystemRepository(
    private val systemCache: SystemCache
) {

    /**
     * Has no backing field, so every get and set goes to the cache's in-memory value.
     */
    var deviceId: String
        get() = systemCache.deviceId
        set(value) {
            systemCache.deviceId = value
        }

    suspend fun getDeviceToken(): String {
        return systemCache.getDeviceToken()
    }

    suspend fun setDeviceToken(deviceToken: String) {
        return systemCache.setDeviceToken(deviceToken)
    }

    suspend fun getAuthenticationToken(): String {
        return systemCache.getAuthenticationToken()
    }

}
