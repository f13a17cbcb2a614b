/*
 * Turns an agency domain model into agency info for display. The raw address is split at its first
 * "<br />" tag into a street part and a locality part, and the name, contact person and address
 * are joined into an HTML description.
 */
package com.zalsafen.lantevex.microsite.view.model.mapper

import com.zalsafen.lantevex.properties.domain.model.AgencyDomainModel
import com.zalsafen.lantevex.propertyCard.view.model.AgencyContactBarViewModel
import com.zalsafen.lantevex.propertyCard.view.model.AgencyInfoPresentationModel

class AgencyDomainViewMapper {

    fun map(agencyDomainModel: AgencyDomainModel): AgencyInfoPresentationModel {
        var address = ""
        var local = ""
        // With limit 2, "Calle 1<br />28001<br />Madrid" splits into ["Calle 1", "28001<br
        // />Madrid"], and the later tags then become spaces, giving "28001 Madrid".
        val addressSplit = agencyDomainModel.address.split("<br />", ignoreCase = true, limit = 2)

        // An address with no tag at all leaves both address and local as empty strings.
        if (addressSplit.size >= 2) {
            address = addressSplit[0]
            local = addressSplit[1].replace("<br />", " ")
        }

        return AgencyInfoPresentationModel(
            address,
            local,
            agencyDomainModel.urlPromoter,
            agencyDomainModel.contactPerson,
            agencyDomainModel.urlLogo,
            getFormattedText(agencyDomainModel),
            AgencyContactBarViewModel(
                agencyDomainModel.phone,
                agencyDomainModel.email
            ),
            agencyDomainModel.hasQualitySeal,
            agencyDomainModel.name
        )
    }

    /**
     * Each non-empty field adds its own tagged segment, so an agency with all three fields empty
     * gets an empty description.
     */
    private fun getFormattedText(agencyDomainModel: AgencyDomainModel): String {
        var description = ""
        if (agencyDomainModel.name.isNotEmpty()) {
            description += "<br>" + agencyDomainModel.name + "</br>"
        }
        if (agencyDomainModel.contactPerson.isNotEmpty()) {
            description += "<br/>Contacto: " + agencyDomainModel.contactPerson
        }
        if (agencyDomainModel.address.isNotEmpty()) {
            description += "<br/>" + agencyDomainModel.address
        }
        return description
    }
}
