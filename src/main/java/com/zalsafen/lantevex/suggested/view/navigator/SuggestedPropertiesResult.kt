/*
 * Outcomes the suggested-properties router reports to its owner after a contact or phone-call
 * flow.
 */
package com.zalsafen.lantevex.suggested.view.navigator

sealed class SuggestedPropertiesResult {
    data class OnContactSentWithFavorite(private val favoriteId: String) : SuggestedPropertiesResult()
    data object OnCallPhoneSent : SuggestedPropertiesResult()
}
