/*
 * Backs ExperimentsRepository with an optional Houston client that exists only after initialise
 * succeeds. Until then, and whenever the library class or the configuration is missing, flag
 * lookups return the caller's default and tracking does nothing.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import android.content.Context
import com.fenlelia.messaging.experiments.ExperimentsConfiguration
import com.fenlelia.messaging.experiments.HoustonExperiments
import timber.log.Timber

class HoustonExperimentsRepository(
    private val context: Context,
    private val configuration: ExperimentsConfiguration?,
) : ExperimentsRepository {

    private var delegate: HoustonExperiments? = null

    override fun initialise() {
        // Fails when the optional experiments library is not on the classpath
        val isHoustonAvailable = runCatching {
            HoustonExperiments::class.java
        }.isSuccess
        // The delegate == null check stops a repeated call from creating a second client; such a
        // call takes the logging branch instead.
        if (isHoustonAvailable && configuration != null && delegate == null) {
            delegate = HoustonExperiments(context, configuration) {
                Timber.tag("MESSAGING_TAG").d("Houston experiments initialised")
            }
        } else {
            Timber.tag("MESSAGING_TAG")
                .d("Houston experiments not initialised, houston available: $isHoustonAvailable, conf: $configuration")
        }
    }

    override fun isFeatureEnabled(
        feature: String,
        userId: String,
        entityId: String,
        defaultValue: Boolean,
    ): Boolean {
        return delegate?.isFeatureEnabled(
            feature,
            userId,
            entityId,
            defaultValue,
        ) ?: defaultValue
    }

    override fun track(
        event: String,
        entityId: String,
        userId: String,
    ) {
        delegate?.track(
            event,
            entityId,
            userId,
        )
    }
}
