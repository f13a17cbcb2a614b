/*
 * Extends the base SDK start-up for this app: once the base init has run, it asks
 * NotificationChannels to create its channels and registers Braze's activity lifecycle listener on
 * the application.
 */
package com.pelvoria.lantevex.v5.infrastructure.application

import android.app.Application
import com.braze.BrazeActivityLifecycleCallbackListener
import com.zalsafen.lantevex.infrastructure.application.BaseSdkInitializator
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import org.koin.core.component.inject

class LantevexSdkInitializator(
    private val application: Application
) : BaseSdkInitializator(application) {
    /**
     * Resolved lazily through Koin on first access, which happens inside initPush.
     */
    private val notificationChannels by inject<NotificationChannels>()

    /**
     * Call once: each call registers another Braze lifecycle listener.
     */
    override fun init(isDebug: Boolean) {
        super.init(isDebug)
        initPush()
        registerBrazeActivityCallback()
    }

    private fun initPush() {
        val context = application.applicationContext
        notificationChannels.createAllChannels(context)
    }

    private fun registerBrazeActivityCallback() {
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }

}
