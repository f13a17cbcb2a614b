/*
 * Sets up app-wide services once at startup. It plants a Timber tree, initializes crash reporting,
 * runs InitializeApp's constructor setup, loads ThreeTen time data, installs a global RxJava error
 * handler and applies the LeakCanary wrapper. Its dependencies come lazily from Koin, so Koin must
 * be started before init runs.
 */
package com.zalsafen.lantevex.infrastructure.application

import android.app.Application
import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.base.utils.LeakCanaryWrapper
import com.zalsafen.lantevex.base.utils.RxBaseErrorHandler
import com.zalsafen.lantevex.base.utils.logger.CrashlyticsTree
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * This class is used to initialize the SDK with common settings for the project.
 * its only work to settings initializations of the application code.
 */
open class BaseSdkInitializator(
    private val application: Application
) : SdkInitializator, KoinComponent {

    /**
     * Resolved from Koin on first access inside init, not at construction.
     */
    private val crashlytics: CrashlyticsWrapper by inject()
    private val crashlyticsTree: CrashlyticsTree by inject()
    private val leakCanaryWrapper: LeakCanaryWrapper by inject()

    override fun init(isDebug: Boolean) {
        // Planted first so that log calls in the later steps, including InitializeApp's error
        // logging, reach this tree.
        Timber.plant(crashlyticsTree)

        val context: Context = application.applicationContext
        crashlytics.init(context)

        // Constructing the object does all its work, so the instance is not kept.
        InitializeApp(application.applicationContext)

        AndroidThreeTen.init(application)

        // Receives RxJava errors that cannot be delivered to any subscriber.
        RxJavaPlugins.setErrorHandler(RxBaseErrorHandler())

        leakCanaryWrapper.apply()
    }
}
