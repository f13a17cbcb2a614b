/*
 * Wraps one info description string; the empty companion gives extension functions a receiver.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class PropertyItemInfoViewModel(
    val description: String
) {
    companion object
}
