package com.zalsafen.lantevex.properties.domain.model

/**
 * The id of an agency (the clientId of its microsite).
 */
data class AgencyIdDomainModel(val id: String) {
    companion object {
        /**
         * An empty id, the default of [AgencyDomainModel.any].
         */
        fun any() = AgencyIdDomainModel("")
    }
}
