package com.zalsafen.lantevex.microsite.data.datasource.api.model.mapper

import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyDto
import com.zalsafen.lantevex.properties.domain.model.AgencyDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel

class AgencyDtoDomainModelMapper {

    /**
     * Every absent text field, including the id, becomes an empty string. hasProLantevex is true
     * only if some contract has productId "207", and false for null or empty contracts.
     */
    fun map(agencyDto: AgencyDto): AgencyDomainModel = AgencyDomainModel(
        name = agencyDto.name ?: "",
        alias = agencyDto.alias ?: "",
        address = agencyDto.address ?: "",
        phone = agencyDto.phone ?: "",
        urlPromoter = agencyDto.urlPromoter ?: "",
        contactPerson = agencyDto.contactPerson ?: "",
        urlLogo = agencyDto.urlLogo ?: "",
        clientId = AgencyIdDomainModel(agencyDto.id ?: ""),
        email = agencyDto.email ?: "",
        hasQualitySeal = agencyDto.contracts?.any { contract -> contract.productId == "207" } ?: false
    )
}
