// Stand-in for the Datadog OpenTelemetry bridge (dd-sdk-android-trace-otel), which no registry serves: hands out
// the served OpenTelemetry API's no-op tracers.
package com.datadog.android.trace.opentelemetry

import io.opentelemetry.api.trace.TracerProvider

class OtelTracerProvider private constructor(delegate: TracerProvider) : TracerProvider by delegate {
    class Builder {
        fun build(): OtelTracerProvider = OtelTracerProvider(TracerProvider.noop())
    }
}
