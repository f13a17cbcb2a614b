/*
 * Registers one application-wide ConsentsManager in Koin: a DidomiConsentsManager built from the
 * Android application, a fixed API key string and a Timber logger.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.debug.TimberLogger
import com.fenlelia.spain.captaincrunch.didomi.DidomiConsentsManager
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val baseConsentsModule = module {
    single<ConsentsManager> {
        DidomiConsentsManager(
            androidApplication(),
            "YOUR_DIDOMI_API_KEY",
            TimberLogger()
        )
    }
}
