/*
 * Models two request forms: an explicit properties index with a client id, or a URL alone.
 */
package com.zalsafen.lantevex.microsite.domain.model

import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex

sealed class AgencyPropertiesRequestDomainModel {
    data class Standard(
        val propertiesIndex: PropertiesIndex,
        val clientId: ClientIdDomainModel
    ) : AgencyPropertiesRequestDomainModel()

    data class FromUrl(val url: String) : AgencyPropertiesRequestDomainModel() {
        /**
         * Always First, and left out of equals because it is declared in the body rather than the
         * constructor.
         */
        private val propertiesIndex: PropertiesIndex = PropertiesIndex.First
    }
}
