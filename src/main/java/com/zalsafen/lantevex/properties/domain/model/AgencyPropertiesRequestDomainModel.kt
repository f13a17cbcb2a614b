/*
 * Models the two ways to request an agency's properties: by page index plus agency id, or by a
 * URL.
 */
package com.zalsafen.lantevex.properties.domain.model

sealed class AgencyPropertiesRequestDomainModel {

    data class Standard(
        val propertiesIndex: PropertiesIndex,
        val clientId: AgencyIdDomainModel
    ) : AgencyPropertiesRequestDomainModel()

    data class FromUrl(
        val url: String
    ) : AgencyPropertiesRequestDomainModel() {

        /**
         * Declared in the class body, so it is left out of equals, hashCode, copy and toString,
         * and it is always First.
         */
        private val propertiesIndex: PropertiesIndex =
            PropertiesIndex.First
    }
}
