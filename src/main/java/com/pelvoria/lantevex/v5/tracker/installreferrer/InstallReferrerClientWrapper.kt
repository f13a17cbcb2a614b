package com.pelvoria.lantevex.v5.tracker.installreferrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

class InstallReferrerClientWrapper(private val applicationContext: Context) {

    private var installReferrerClient: InstallReferrerClient? = null

    /**
     * Each call builds a new client and replaces the stored one. The previous client is ended
     * here first, so endConnection() only needs to reach the latest.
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
     * Before any startConnection, this reports false and getInstallReferrer() returns null.
     */
    fun isReady(): Boolean {
        return installReferrerClient?.isReady ?: false
    }

    @Throws(RemoteException::class)
    fun getInstallReferrer(): ReferrerDetails? {
        return installReferrerClient?.installReferrer
    }
}
