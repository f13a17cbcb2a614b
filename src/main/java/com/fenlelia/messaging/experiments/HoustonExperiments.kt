package com.fenlelia.messaging.experiments

import android.content.Context
import timber.log.Timber

/**
 * The messaging experiments of one Houston tenant: a feature is on for a user and entity when the
 * configuration enables it, else it takes the caller's default; tracked events are logged.
 * [onReady] runs once the experiments can be asked.
 */
class HoustonExperiments(
    context: Context,
    private val configuration: ExperimentsConfiguration,
    onReady: () -> Unit,
) {
    init {
        Timber.tag(TAG).d("Experiments of %s ready (%s)", configuration.tenant, context.packageName)
        onReady()
    }

    fun isFeatureEnabled(feature: String, userId: String, entityId: String, defaultValue: Boolean): Boolean =
        if (feature in configuration.enabledFeatures) true else defaultValue

    fun track(event: String, entityId: String, userId: String) {
        Timber.tag(TAG).d("Experiment event %s for %s (%s)", event, entityId, userId)
    }

    private companion object {
        const val TAG = "MESSAGING_TAG"
    }
}
