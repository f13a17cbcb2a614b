/*
 * Stand-in for the Saitama advertising SDK's AppNativeAdResource (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
data class AppNativeAdResource(
    val customFormatId: String,
    val customFormatRendererId: String,
    val programmaticRendererId: String? = null,
)
