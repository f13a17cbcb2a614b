/*
 * Holds an agency's contact and branding details as one immutable value, with a factory for a
 * default instance.
 */
package com.zalsafen.lantevex.microsite.domain.model

data class AgencyDomainModel(
    val name: String,
    val alias: String,
    val address: String,
    val phone: String,
    val urlPromoter: String,
    val contactPerson: String,
    val urlLogo: String,
    private val clientId: ClientIdDomainModel,
    val email: String
) {

    companion object {
        /**
         * Builds a placeholder whose nested client id also comes from its own any() factory.
         */
        fun any() = AgencyDomainModel(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ClientIdDomainModel.any(),
            ""
        )
    }
}
