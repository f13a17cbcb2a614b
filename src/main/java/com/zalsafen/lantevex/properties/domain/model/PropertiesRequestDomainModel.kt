/*
 * Lists the kinds of properties request, each carrying the index where results start. The four
 * paged variants take that index from the caller. FromFiltersMap and FromUrl always start at
 * First.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.fenlelia.lantevex.base.domain.model.UrlDomainModel

sealed class PropertiesRequestDomainModel {

    abstract val propertiesIndex: PropertiesIndex

    data class Standard(override val propertiesIndex: PropertiesIndex) : PropertiesRequestDomainModel()

    data class Suggest(override val propertiesIndex: PropertiesIndex) : PropertiesRequestDomainModel()

    data class FromGuestDemand(override val propertiesIndex: PropertiesIndex) : PropertiesRequestDomainModel()

    data class FromNotAvailableDemand(
        override val propertiesIndex: PropertiesIndex
    ) : PropertiesRequestDomainModel()

    data class FromFiltersMap(val extras: Map<String, String>?) :
        PropertiesRequestDomainModel() {
        /**
         * Declared in the body, not the constructor, so it takes no part in equals, hashCode or
         * copy.
         */
        override val propertiesIndex = PropertiesIndex.First
    }

    data class FromUrl(val url: UrlDomainModel) : PropertiesRequestDomainModel() {
        override val propertiesIndex = PropertiesIndex.First
    }
}
