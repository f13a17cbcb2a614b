/*
 * Records the lead types and when contact happened, kept as a plain string.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data class LeadDomainModel(
    val types: List<String>,
    val contactedOn: String
)
