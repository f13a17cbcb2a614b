/*
 * Holds a property card's photos, price, location and info texts, plus a fixed status and optional
 * badge text.
 */
package com.fenlelia.lantevex.properties.ui.components.model

import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

data class PropertyCardMyPropertyUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val location: String,
    val info: String,
    val status: Status,
    val badgeText: String?
) {
    /**
     * An exhaustive when over Status must handle all seven values.
     */
    enum class Status {
        Published,
        InReview,
        TimedOut,
        Unpublished,
        Denied,
        PendingPayment,
        Draft,
    }
}
