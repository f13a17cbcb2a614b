/*
 * Holds the renderer and custom format ids one native product uses.
 */
package com.fenlelia.android.saitama.domain.product

data class GoogleAdManagerNativeRendererConfiguration(
    val customFormatId: String,
    val customRendererId: String,
    val programmaticRendererId: String?
)
