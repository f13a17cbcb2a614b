/*
 * Holds three optional renderer and format identifiers, each null when the input omits it.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
data class NativeRendererResource(
    val programmaticRendererId: String? = null,
    val customRendererId: String? = null,
    val customFormatId: String? = null
)
