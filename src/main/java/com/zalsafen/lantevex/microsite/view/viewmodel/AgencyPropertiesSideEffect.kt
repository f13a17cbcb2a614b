/*
 * A sealed hierarchy of four one-off events, so a when over AgencyPropertiesSideEffect can be
 * exhaustive without an else branch; each event carries only the data its handler needs.
 */
package com.zalsafen.lantevex.microsite.view.viewmodel

import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertyPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel

sealed class AgencyPropertiesSideEffect {
    data class GoToPhoneDial(val phone: String) : AgencyPropertiesSideEffect()
    data class GoToSendAgencyMessage(val emailMessage: EmailMessageViewModel) :
        AgencyPropertiesSideEffect()

    data class GoToGallery(
        val contactArguments: ContactArguments,
        val index: Int,
        val images: List<String>
    ) : AgencyPropertiesSideEffect()

    /**
     * Holds the same list type as AgencyPropertiesState.agencyProperties.
     */
    data class UpdateProperties(val agencyProperties: List<AgencyPropertyPresentationModel>) :
        AgencyPropertiesSideEffect()
}
