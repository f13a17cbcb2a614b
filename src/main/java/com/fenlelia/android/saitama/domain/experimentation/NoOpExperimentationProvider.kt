/*
 * Fallback provider that reports no anonymous id and disables every feature name.
 */
package com.fenlelia.android.saitama.domain.experimentation

internal object NoOpExperimentationProvider : SaitamaClientExperimentationProvider {

    override val anonymousId = null

    override fun isFeatureEnabled(featureName: String): Boolean = false
}
