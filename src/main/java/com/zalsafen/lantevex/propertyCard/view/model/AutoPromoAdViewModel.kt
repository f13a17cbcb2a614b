/*
 * Carries no data; as a plain class, two instances compare equal only when they are the same
 * object.
 */
package com.zalsafen.lantevex.propertyCard.view.model

class AutoPromoAdViewModel : PropertyEntryViewModel {

    companion object
}
