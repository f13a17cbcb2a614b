package com.datadog.android.okhttp.trace

import com.datadog.android.core.sampling.DeterministicSampler
import com.datadog.android.okhttp.internal.utils.SpanSamplingIdProvider
import com.datadog.android.trace.api.span.DatadogSpan

/**
 * Samples traces consistently based on their Trace ID.
 *
 * This dictates all traces should be sampled [sampleRate] percent out of all traces in the backend.
 *
 * Deterministic sampling means that a partial trace won't happen (on the contrary to probabilistic
 * sampling, where for instance half the traces get a backend but a portion of the spans would be
 * missing on the backend side).
 */
open class DeterministicTraceSampler : DeterministicSampler<DatadogSpan> {
    /**
     * Creates a [DeterministicSampler] for the given `sampleRate`.
     * @param sampleRate in %, should be between 0 and 100.
     */
    constructor(sampleRate: Float) : this({ sampleRate })

    /**
     * Creates a [DeterministicSampler] based on sampleable key function and the given `sampleRateProvider`.
     * @param sampleRateProvider Supplies the sampling rate (0 to 100). This could for instance return
     * a remotely configured value from Datadog backend.
     */
    constructor(sampleRateProvider: () -> Float) : super(
        sampleableIdFunction = SpanSamplingIdProvider::provideId,
        sampleRateProvider = sampleRateProvider
    )
}
