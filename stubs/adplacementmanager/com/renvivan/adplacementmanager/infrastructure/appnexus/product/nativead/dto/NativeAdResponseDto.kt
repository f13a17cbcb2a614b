/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.dto

/** The elements of a native ad response, as the ad server sends them. */
data class NativeAdResponseDto(
    val price: String?,
    val title: String?,
    val image: NativeImage?,
    val icon: NativeImage?,
    val description: String?,
    val sponsoredBy: String?,
    val rating: String?,
    val callToAction: String?,
    val displayUrl: String?,
    val likes: String?,
    val downloads: String?,
    val salePrice: String?,
    val phone: String?,
    val address: String?,
    val additionalDescription: String?,
)
