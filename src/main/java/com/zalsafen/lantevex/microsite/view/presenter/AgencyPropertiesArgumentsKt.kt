/*
 * Maps presenter-side arguments to domain request models; the when over the sealed class is
 * exhaustive, so any new variant needs a branch here.
 */
@file:JvmName("AgencyPropertiesArgumentsKt")

package com.zalsafen.lantevex.microsite.view.presenter

import com.zalsafen.lantevex.properties.view.presenter.AgencyIdArgument
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.view.model.toPropertiesIndex

fun AgencyIdArgument.toDomain() = AgencyIdDomainModel(
    id = value
)

fun AgencyPropertiesArguments.toDomain(): AgencyPropertiesRequestDomainModel = when (this) {
    is AgencyPropertiesArguments.Standard -> {
        AgencyPropertiesRequestDomainModel.Standard(
            propertiesIndex = this.index.toPropertiesIndex(),
            clientId = clientId.toDomain()
        )
    }
    is AgencyPropertiesArguments.FromUrl -> {
        // Only the url value reaches the domain request here; referrer, marketplaceTrack, clientId
        // and the fixed first index are all dropped.
        AgencyPropertiesRequestDomainModel.FromUrl(
            url = this.url.value
        )
    }
}
