/*
 * Contract for reading feature flags with a fallback value and for tracking events per user and
 * entity.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

interface ExperimentsRepository {

    fun initialise()

    fun isFeatureEnabled(
        feature: String,
        userId: String,
        entityId: String,
        defaultValue: Boolean,
    ): Boolean

    fun track(
        event: String,
        entityId: String,
        userId: String,
    )
}
