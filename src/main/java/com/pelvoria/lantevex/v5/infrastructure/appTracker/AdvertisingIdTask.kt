package com.pelvoria.lantevex.v5.infrastructure.appTracker

import android.app.Application

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.util.concurrent.Callable

import timber.log.Timber

/**
 * Fetches the device advertising ID as a Callable, so it can be submitted to an executor. Any
 * exception is logged and returned as null.
 */
class AdvertisingIdTask(private val appContext: Application) : Callable<String?> {
    override fun call(): String? {
        return try {
            // getAdvertisingIdInfo blocks and throws on the main thread. That case, like a null
            // info or id, ends in null.
            AdvertisingIdClient.getAdvertisingIdInfo(appContext)?.id
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }
}
