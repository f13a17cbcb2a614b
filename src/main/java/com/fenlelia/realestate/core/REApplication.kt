/*
 * Base application that starts Koin with the base modules before the app modules, plants a debug
 * logger when the isDebugBuild flag is true, then hands startup to a loader resolved from Koin.
 */
package com.fenlelia.realestate.core

import android.app.Application
import android.content.Context
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import timber.log.Timber

abstract class REApplication : Application() {

    abstract val modules: List<Module>
    abstract val baseModules: List<Module>
    abstract val isInProtectionProcess: Boolean

    /**
     * It must not be read before initKoin has run, because it is resolved from Koin's scope.
     */
    private val loader: REApplicationLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onCreate() {
        super.onCreate()

        // In the protection process, none of the setup runs.
        if (isInProtectionProcess) return

        initKoin(this)
        if (getKoinScope().get<Boolean>(qualifier = named("isDebugBuild"))) {
            Timber.plant(Timber.DebugTree())
        }
        loader.load(this)
    }

    private fun initKoin(context: Context) {
        startKoin {
            androidLogger()
            androidContext(context)
            modules(baseModules + modules)
        }
    }
}
