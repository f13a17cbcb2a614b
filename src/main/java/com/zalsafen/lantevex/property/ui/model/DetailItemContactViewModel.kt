/*
 * Bundles a property key, purchase type, contact model and several private contact fields into one
 * DetailItemViewModel entry.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel

/**
 * The private fields cannot be read from outside, but they still count in the generated equals and
 * hashCode.
 */
data class DetailItemContactViewModel(
    val propertyKey: PropertyKeyPresentationModel,
    private val phoneBlock: PhoneBlock?,
    private val recommendationId: String,
    val purchaseType: PurchaseType,
    val contactPresentationModel: ContactPresentationModel,
    private val advertiserName: String,
    private val hasQualitySeal: Boolean
) : DetailItemViewModel() {
    /**
     * phoneBlock may be null, and the wrapped number stays private.
     */
    data class PhoneBlock(private val number: String)
}
