/*
 * Immutable header values; every field is optional except updatedAt, which defaults to creation
 * time.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import java.util.Date

data class HeaderEmbeddedModel(
    val title: String? = null,
    val content: String? = null,
    val showMoreText: String? = null,
    val icon: Int? = null,
    val updatedAt: Date = Date(),
)
