/*
 * Describes an agency: its contact details, logo and promoter URLs, client id and quality-seal
 * flag.
 */
package com.zalsafen.lantevex.properties.domain.model

data class AgencyDomainModel(
    val name: String,
    val alias: String,
    val address: String,
    val phone: String,
    val urlPromoter: String,
    val contactPerson: String,
    val urlLogo: String,
    val clientId: AgencyIdDomainModel,
    val email: String,
    val hasQualitySeal: Boolean
) {
    companion object {
        /**
         * Builds a placeholder agency with empty strings, no quality seal and the placeholder id
         * from AgencyIdDomainModel.any(); AgencyPropertiesDomainModel.any() nests it.
         */
        fun any() = AgencyDomainModel(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            AgencyIdDomainModel.any(),
            "",
            false
        )
    }
}
