/*
 * Carries the content fields of one native ad, all as nullable strings, including values such as
 * price, rating, likes and downloads.
 */
package com.renvivan.adplacementmanager.domain.nativead.nativerequest.model

data class NativeAdModel(
    val price: String?,
    val title: String?,
    val image: String?,
    val icon: String?,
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
    val additionalDescription: String?
)
