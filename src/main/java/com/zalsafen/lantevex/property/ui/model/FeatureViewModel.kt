/*
 * Wraps one feature description; the empty companion object gives companion extension functions a
 * target.
 */
package com.zalsafen.lantevex.property.ui.model

data class FeatureViewModel(
    val description: String
) {

    companion object
}
