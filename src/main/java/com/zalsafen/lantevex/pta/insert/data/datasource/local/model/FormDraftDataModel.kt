/*
 * One saved form draft: property id, creation time and field values.
 */
package com.zalsafen.lantevex.pta.insert.data.datasource.local.model

data class FormDraftDataModel(
    val propertyId: String,
    val createdAt: Long,
    val fields: Map<String, String>
) {
    companion object
}
