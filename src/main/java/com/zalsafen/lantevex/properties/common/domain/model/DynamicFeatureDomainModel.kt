/*
 * Maps property feature string codes, such as "IS_TEMPORARY", to enum values.
 */
package com.zalsafen.lantevex.properties.common.domain.model

enum class DynamicFeatureDomainModel(val feature: String) {
    OCCUPIED("IS_OCCUPIED"),
    TEMPORARY_RENT("IS_TEMPORARY"),
    BARE_OWNERSHIP("IS_BARE_OWNERSHIP");

    companion object {
        /**
         * Scans entries in order; an unknown code gives null instead of throwing.
         */
        fun fromFeature(feature: String): DynamicFeatureDomainModel? {
            return entries.firstOrNull { it.feature == feature }
        }
    }
}
