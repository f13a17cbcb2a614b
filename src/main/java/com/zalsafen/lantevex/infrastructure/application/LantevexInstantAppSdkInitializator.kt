/*
 * Extends the base SDK setup for the instant app by initializing Knocker after the shared steps.
 */
package com.zalsafen.lantevex.infrastructure.application

import android.app.Application
import com.oblera.knocker.android.Knocker

class LantevexInstantAppSdkInitializator(private val application: Application) :
    BaseSdkInitializator(application) {

    override fun init(isDebug: Boolean) {
        // Base setup with the debug flag runs first. Knocker then receives only the application.
        super.init(isDebug)

        initKnocker()
    }

    private fun initKnocker() {
        Knocker.init(
            application
        )
    }
}
