/*
 * Starts Datadog monitoring in the background when a feature flag allows it. First it initializes
 * the core SDK with granted consent. Then it turns on RUM, Logs, Trace and Session Replay, each
 * only if its switch in the injected configuration is set. Finally it copies the current RUM
 * session id into Crashlytics so crash reports can be matched to Datadog sessions. The features
 * are enabled after Datadog.initialize because each one attaches to that core instance.
 */
package com.pelvoria.lantevex.v5.infrastructure.monitoring

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.sessionreplay.ImagePrivacy
import com.datadog.android.sessionreplay.SessionReplay
import com.datadog.android.sessionreplay.SessionReplayConfiguration
import com.datadog.android.sessionreplay.TextAndInputPrivacy
import com.datadog.android.sessionreplay.TouchPrivacy
import com.datadog.android.sessionreplay.material.MaterialExtensionSupport
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import com.zalsafen.lantevex.abtestingbase.feature.DatadogMonitoringFeature
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringConfiguration
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringInitializer
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.datadog.android.trace.opentelemetry.OtelTracerProvider
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.trace.TracerProvider
import io.opentelemetry.context.propagation.ContextPropagators
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DatadogMonitoringInstalledInitializer(
    private val configuration: DatadogMonitoringConfiguration,
    private val datadogMonitoringFeature: DatadogMonitoringFeature
) : DatadogMonitoringInitializer {

    /**
     * Returns at once, because the work runs in a new coroutine on the default dispatcher. Callers
     * must not assume Datadog is ready when init returns.
     */
    override fun init(context: Context, crashlyticsWrapper: CrashlyticsWrapper) {
        CoroutineScope(Dispatchers.Default).launch {
            // If the flag is off, nothing is initialized and the Crashlytics key is never set.
            if (datadogMonitoringFeature.isEnabled().not()) {
                Timber.tag("Example Monitoring").d("Datadog monitoring is disabled by FF")
                return@launch
            }

            // Client token, environment, variant and service all come from the injected
            // configuration. Data goes to the US1 site, and debuggable builds switch the SDK into
            // developer mode.
            val datadogConfig = Configuration.Builder(
                clientToken = configuration.clientToken,
                env = configuration.environmentName.value,
                variant = configuration.appVariantName,
                service = configuration.service
            )
                .setCrashReportsEnabled(configuration.crashReportsEnabled)
                .useSite(DatadogSite.US1)
                .setUseDeveloperModeWhenDebuggable(true)
                .build()

            Datadog.initialize(context, datadogConfig, TrackingConsent.GRANTED)
            Timber.tag("Example Monitoring").d("Datadog initialized")

            if (configuration.crashReportsEnabled) {
                Timber.tag("Example Monitoring").d("Datadog Crash Reports enabled")
            }

            // RUM is keyed by the configured application id. The mixed strategy tracks both
            // activities and fragments as views.
            if (configuration.rumEnabled) {
                val rumConfig = RumConfiguration.Builder(configuration.applicationId)
                    .useViewTrackingStrategy(
                        MixedViewTrackingStrategy(
                            true
                        )
                    )
                    .build()

                Rum.enable(rumConfig)
                Timber.tag("Example Monitoring").d("Datadog RUM enabled")
            }

            if (configuration.logsEnabled) {
                val logsConfig = LogsConfiguration.Builder().build()
                Logs.enable(logsConfig)
                Timber.tag("Example Monitoring").d("Datadog Logs enabled")
            }

            if (configuration.traceEnabled) {
                val traceConfig = TraceConfiguration.Builder().build()
                Trace.enable(traceConfig)
                // Registers a Datadog-backed tracer as the global OpenTelemetry instance, so code
                // using GlobalOpenTelemetry sends spans to Datadog. Propagators are no-op, so no
                // trace context is injected through OpenTelemetry propagation.
                // GlobalOpenTelemetry.set may be called only once per process.
                GlobalOpenTelemetry.set(object : OpenTelemetry {
                    private val tracerProvider = OtelTracerProvider.Builder().build()
                    override fun getTracerProvider(): TracerProvider = tracerProvider
                    override fun getPropagators(): ContextPropagators = ContextPropagators.noop()
                })
                Timber.tag("Example Monitoring").d("Datadog Trace enabled")
            }

            if (configuration.sessionReplayEnabled) {
                // The sample rate comes from the configuration. Touches are hidden, only large
                // images are masked, and every input field is masked.
                val sessionReplayConfig = SessionReplayConfiguration.Builder(
                    sampleRate = configuration.sessionReplaySampleRate
                )
                    .addExtensionSupport(MaterialExtensionSupport())
                    .setTouchPrivacy(TouchPrivacy.HIDE)
                    .setImagePrivacy(ImagePrivacy.MASK_LARGE_ONLY)
                    .setTextAndInputPrivacy(TextAndInputPrivacy.MASK_ALL_INPUTS)
                    .build()

                SessionReplay.enable(sessionReplayConfig)
                Timber.tag("Example Monitoring").d("Datadog Session Replay enabled")
            }

            // The session id arrives through a callback. The Crashlytics key is added only when
            // that id is non-null. The catch stops a failure here from escaping the launched
            // coroutine.
            try {
                GlobalRumMonitor.get()
                    .getCurrentSessionId { sessionId ->
                        sessionId?.let {
                            crashlyticsWrapper.addCustomKey("DatadogSessionId", it)
                        }
                    }
            } catch (throwable: Throwable) {
                Timber.tag("Example Monitoring").e(throwable, "Error getting Datadog session id")
            }

        }
    }
}
