/*
 * Stateless PropertyEntryViewModel implementation with an empty companion object; instances hold
 * no data.
 */
package com.zalsafen.lantevex.propertyCard.view.model

class AutoPromoAdUiModel : PropertyEntryViewModel {
    companion object
}
