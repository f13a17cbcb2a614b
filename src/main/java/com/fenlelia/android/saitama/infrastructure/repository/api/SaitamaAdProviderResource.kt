/*
 * Models ad provider settings as a sealed, polymorphic JSON type, with one variant per provider.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface SaitamaAdProviderResource {
    @Serializable
    @SerialName("google-ad-manager-android-v1")
    data class GoogleAdManagerV1ProviderResource(
        val targeting: Map<String, List<String>>,
    ) : SaitamaAdProviderResource
}
