/*
 * Owns at most one InstallReferrerClient built from the application context and makes null-safe
 * calls on it. Before the first connection, isReady gives false and getInstallReferrer gives null.
 */
package com.zalsafen.lantevex.tracking.common.referrer

import android.content.Context
import android.os.RemoteException
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

@OpenClassOnDebug
class InstallReferrerClientWrapper(
    private val applicationContext: Context
) {

    private var installReferrerClient: InstallReferrerClient? = null

    fun startConnection(listener: InstallReferrerStateListener) {
        // Ending the previous client first means repeated starts, such as reconnects after a
        // disconnect, do not leave an earlier connection open.
        installReferrerClient?.endConnection()
        installReferrerClient =
            InstallReferrerClient.newBuilder(applicationContext)
                .build().apply {
                    startConnection(listener)
                }
    }

    fun endConnection() {
        // The reference is kept after ending, so isReady and getInstallReferrer then depend on the
        // ended client's own state.
        installReferrerClient?.endConnection()
    }

    fun isReady(): Boolean {
        return installReferrerClient?.isReady ?: false
    }

    @Throws(RemoteException::class)
    fun getInstallReferrer(): ReferrerDetails? {
        return installReferrerClient?.installReferrer
    }
}
