/*
 * Plain value holder in which only integrationName is optional, defaulting to null.
 */
package com.fenlelia.messaging.core.common.data.model

data class HighlightModel(
    val highlightType: Int,
    val integrationName: String? = null,
    val style: Int,
)
