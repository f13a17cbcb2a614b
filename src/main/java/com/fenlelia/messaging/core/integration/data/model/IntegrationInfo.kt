/*
 * Optional image data for an integration, with every field defaulting to null.
 */
package com.fenlelia.messaging.core.integration.data.model

data class IntegrationInfo(
    val integrationImageUrl: String? = null,
    val integrationCustomImage: Int? = null,
    val integrationIconUrlExtension: String? = null
)
