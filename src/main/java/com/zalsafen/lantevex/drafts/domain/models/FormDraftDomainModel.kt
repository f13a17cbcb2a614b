/*
 * Holds one form draft: its property id, creation time, and string fields keyed by name.
 */
package com.zalsafen.lantevex.drafts.domain.models

data class FormDraftDomainModel(
    val propertyId: String,
    val createdAt: Long,
    val fields: Map<String, String>
)
