/*
 * Groups an agency's name, logo and phone number, each of which may be null on its own.
 */
package com.fenlelia.lantevex.contact.domain.model

data class OneClickAgencyExtraInfoDomainModel(
    val name: String?,
    val logo: String?,
    val phoneNumber: String?
)
