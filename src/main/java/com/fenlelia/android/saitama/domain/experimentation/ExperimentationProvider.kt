/*
 * Delegates anonymousId and flag checks to a client provider, passing each LibFeatureFlag's id
 * string.
 */
package com.fenlelia.android.saitama.domain.experimentation

internal class ExperimentationProvider(
    saitamaClientExperimentationProvider: SaitamaClientExperimentationProvider?,
) {

    /**
     * A null input means anonymousId is null and every flag reads false.
     */
    private val internalProvider = saitamaClientExperimentationProvider
        ?: NoOpExperimentationProvider

    val anonymousId: String? get() = internalProvider.anonymousId

    fun isFeatureEnabled(libFeatureFlag: LibFeatureFlag): Boolean {
        return internalProvider.isFeatureEnabled(libFeatureFlag.id)
    }
}
