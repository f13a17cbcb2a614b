/*
 * Holds share content per channel; the Twitter and Email payloads are private, and the other
 * fields are public.
 */
package com.zalsafen.lantevex.property.ui.model

data class PropertyIconShareViewModel(
    private val twitter: Twitter,
    private val email: Email,
    val genericSharing: GenericSharing,
    val title: String,
    val isVisible: Boolean,
    val iconShareTrackModel: IconShareTrackModel
) {
    /**
     * Empty, so extension functions can target PropertyIconShareViewModel.Companion.
     */
    companion object;

    data class Twitter(private val text: String)

    data class Email(
        private val subject: String,
        private val text: String
    )

    data class GenericSharing(val text: String)
}
