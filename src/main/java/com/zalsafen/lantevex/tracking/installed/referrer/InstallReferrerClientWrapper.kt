package com.zalsafen.lantevex.tracking.installed.referrer

import android.content.Context
import android.os.RemoteException
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

@OpenClassOnDebug
class InstallReferrerClientWrapper(private val applicationContext: Context) {

    private var installReferrerClient: InstallReferrerClient? = null

    /**
     * Builds a new client on each call and keeps only the latest. The previous client is ended
     * here first, so endConnection only needs to reach the most recent one.
     */
    fun startConnection(listener: InstallReferrerStateListener) {
        installReferrerClient?.endConnection()
        val client = InstallReferrerClient.newBuilder(applicationContext).build()
        client.startConnection(listener)
        installReferrerClient = client
    }

    fun endConnection() {
        installReferrerClient?.endConnection()
    }

    /**
     * Returns false when no connection has ever been started.
     */
    fun isReady() = installReferrerClient?.isReady ?: false

    @Throws(RemoteException::class)
    fun getInstallReferrer(): ReferrerDetails? = installReferrerClient?.installReferrer
}
