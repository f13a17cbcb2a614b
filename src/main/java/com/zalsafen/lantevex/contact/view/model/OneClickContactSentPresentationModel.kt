/*
 * Holds what is shown after a one-click contact has been sent: the contact UI model, the property
 * key, an optional agency phone, the duplicate ads, an optional favorite id and the tracking
 * model. Equality, hashing and the string form are written by hand over all six constructor
 * properties, in the same way a data class would generate them.
 */
package com.zalsafen.lantevex.contact.view.model

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class OneClickContactSentPresentationModel(
    val uiModel: OneClickContactUiModel,
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val agencyPhoneNumber: String?,
    val duplicateContacts: List<DuplicateAdUiModel>,
    val favoriteId: String?,
    val contactTrackModel: ContactTrackModel
) {

    /**
     * Compares the six properties by value in declaration order and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneClickContactSentPresentationModel) return false

        if (uiModel != other.uiModel) return false
        if (propertyKeyPresentationModel != other.propertyKeyPresentationModel) return false
        if (agencyPhoneNumber != other.agencyPhoneNumber) return false
        if (duplicateContacts != other.duplicateContacts) return false
        if (favoriteId != other.favoriteId) return false
        if (contactTrackModel != other.contactTrackModel) return false

        return true
    }

    /**
     * Uses the same six properties as equals so that equal instances hash equally; a null
     * agencyPhoneNumber or favoriteId adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = uiModel.hashCode()
        result = 31 * result + propertyKeyPresentationModel.hashCode()
        result = 31 * result + (agencyPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + duplicateContacts.hashCode()
        result = 31 * result + (favoriteId?.hashCode() ?: 0)
        result = 31 * result + contactTrackModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "OneClickContactSentPresentationModel(uiModel=$uiModel, propertyKeyPresentationModel=$propertyKeyPresentationModel, agencyPhoneNumber=$agencyPhoneNumber, duplicateContacts=$duplicateContacts, favoriteId=$favoriteId, contactTrackModel=$contactTrackModel)"
    }
}
