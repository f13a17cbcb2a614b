/*
 * Sealed provider type decoded through ProviderResourceSerializer; its constant is the matching
 * "@type" value.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable(with = ProviderResourceSerializer::class)
sealed interface ProviderResource{
    companion object{
        const val GOOGLE_AD_MANAGER_V1 = "googleAdManager-v1"
    }
}
