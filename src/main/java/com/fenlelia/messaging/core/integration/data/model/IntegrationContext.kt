/*
 * Pairs an integration name with its actions, whose entries may be null.
 */
package com.fenlelia.messaging.core.integration.data.model

data class IntegrationContext(
    val integrationName: String,
    val integrationActionList: List<IntegrationAction?> = emptyList()
)
