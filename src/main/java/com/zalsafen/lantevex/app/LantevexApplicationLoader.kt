/*
 * Runs startup wiring when loaded: collaborators come lazily from Koin, then SDKs, consents,
 * analytics, Mushroom and Datadog monitoring are initialized in sequence, a QA-build attribute is
 * tracked, and app messaging starts only outside instant apps. Any throwable along the way is
 * wrapped with the DI module count and the instant-app flag, logged through Timber and rethrown.
 */
package com.zalsafen.lantevex.app

import android.content.Context
import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.fenlelia.realestate.core.REApplicationLoader
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.google.android.gms.common.wrappers.InstantApps
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringInitializer
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.infrastructure.application.SdkInitializator
import com.zalsafen.lantevex.infrastructure.di.DependencyContainer
import com.zalsafen.lantevex.tracking.FenleliaAnalyticsInitializer
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.MushroomInitializer
import com.zalsafen.lantevex.tracking.model.IsQaBuild
import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class LantevexApplicationLoader : REApplicationLoader {

    /**
     * Uses REApplicationLoader's getKoin, so every inject() and get() below resolves against that
     * container.
     */
    override fun getKoin(): Koin = super<REApplicationLoader>.getKoin()

    /**
     * Resolved lazily by inject(), so a missing definition throws on first use inside load, where
     * the catch wraps it.
     */
    private val sdkInitializator: SdkInitializator by inject()
    private val consentsManager: ConsentsManager by inject()
    private val attributeTracker: AttributeTracker by inject()
    private val fenleliaAnalyticsInitializer: FenleliaAnalyticsInitializer by inject()
    private val mushroomInitializer: MushroomInitializer by inject()
    private val datadogMonitoringInitializer: DatadogMonitoringInitializer by inject()
    private val crashlyticsWrapper: CrashlyticsWrapper by inject()

    override fun load(context: Context) {
        try {
            // The flag comes from a named definition; get throws if isDebugBuild isn't registered.
            sdkInitializator.init(get(named("isDebugBuild")))
            consentsManager.init()
            fenleliaAnalyticsInitializer.init()
            mushroomInitializer.init(context)
            // The attribute list holds one IsQaBuild, whose value comes from the isQaBuild named
            // definition.
            attributeTracker.track(
                "",
                null,
                listOf(IsQaBuild(get(named("isQaBuild"))))
            )
            datadogMonitoringInitializer.init(context, crashlyticsWrapper)

            // InitializeAppMessaging is requested only when not running as an instant app.
            if (!InstantApps.isInstantApp(context)) {
                val appMessagingInitializer = get<InitializeAppMessaging>()
                appMessagingInitializer.init()
            }
        } catch (e: Throwable) {
            val msg =
                "Loaded ${DependencyContainer.modules.size} modules for instant? ${InstantApps.isInstantApp(context)}"
            val exception = NoKoinBeanDefFoundException(msg, e)
            Timber.e(exception)
            throw exception
        }
    }

    /**
     * The original throwable is kept as cause.
     */
    private class NoKoinBeanDefFoundException(msg: String, cause: Throwable?) : Exception(msg, cause)
}
