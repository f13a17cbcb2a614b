/*
 * Forwards device id and token reads and writes to SystemCache; id access is a plain property,
 * while token access suspends.
 */
package com.zalsafen.lantevex.system.data.repository

import com.zalsafen.lantevex.system.data.datasource.cache.SystemCache

class SystemRepository(
    private val systemCache: SystemCache
) {

    fun getDeviceId(): String {
        return systemCache.deviceId
    }

    fun setDeviceId(deviceId: String) {
        systemCache.deviceId = deviceId
    }

    suspend fun getDeviceToken(): String {
        return systemCache.getDeviceToken()
    }

    /**
     * A null token is passed on to the cache unchanged.
     */
    suspend fun setDeviceToken(deviceToken: String?) {
        systemCache.setDeviceToken(deviceToken)
    }

    suspend fun getAuthenticationToken(): String {
        return systemCache.getAuthenticationToken()
    }
}
