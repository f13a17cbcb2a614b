package com.renvivan.adplacementmanager.infrastructure.networks

import android.content.Context
import android.util.Log
import com.facebook.ads.AudienceNetworkAds

/**
 * NetworksInitializer is in charge of coordinating the initialization of the ads networks that need it.
 */
object NetworksInitializer {
    fun initialize(context: Context) {
        facebookInitialization(context)
    }

    private fun facebookInitialization(context: Context) {
        // Any failure is only logged as a warning and never propagates to the caller.
        try {
            // Skips the call when the SDK is already initialized, so repeated calls are harmless.
            if (AudienceNetworkAds.isInitialized(context).not()) {
                AudienceNetworkAds.buildInitSettings(context).initialize()
            }
        } catch (t: Throwable) {
            Log.w("NetworksInitializer", "Initialization error", t)
        }
    }
}
