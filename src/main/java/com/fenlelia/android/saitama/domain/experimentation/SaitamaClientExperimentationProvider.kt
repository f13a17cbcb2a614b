/*
 * Contract a client supplies: an optional anonymous id and feature checks by name.
 */
package com.fenlelia.android.saitama.domain.experimentation

interface SaitamaClientExperimentationProvider {

    val anonymousId: String?

    fun isFeatureEnabled(featureName: String): Boolean
}
