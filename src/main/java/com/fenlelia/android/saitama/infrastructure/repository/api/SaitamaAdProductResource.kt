/*
 * Models ad product payloads as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically, choosing the subtype by matching the class discriminator value against each
 * subtype's SerialName.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface SaitamaAdProductResource {
    /**
     * Banner product: an ad unit plus a list of size strings.
     */
    @Serializable
    @SerialName("google-ad-manager-android-v1.banner-v1")
    data class GoogleAdManagerAppBannerV1ProductResource(
        val adUnit: String,
        val sizes: List<String>,
    ) : SaitamaAdProductResource

    /**
     * Native product: an ad unit plus a nested AppNativeAdResource.
     */
    @Serializable
    @SerialName("google-ad-manager-android-v1.native-v1")
    data class GoogleAdManagerAppNativeV1ProductResource(
        val adUnit: String,
        val native: AppNativeAdResource,
    ) : SaitamaAdProductResource
}
