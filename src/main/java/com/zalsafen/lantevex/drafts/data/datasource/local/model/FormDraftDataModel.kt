/*
 * Draft record stored as JSON, holding its property id, creation time and field values by key.
 */
package com.zalsafen.lantevex.drafts.data.datasource.local.model

data class FormDraftDataModel(
    val propertyId: String,
    val createdAt: Long,
    val fields: Map<String, String>
) {
    companion object
}
