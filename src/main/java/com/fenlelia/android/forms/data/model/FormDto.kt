/*
 * Gson model of a whole form: the top-level fields plus optional rules, where each string key maps
 * to a list of rules.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

data class FormDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("actionLabel")
    val actionLabel: String?,
    @SerializedName("fields")
    val fields: List<FieldDto>,
    @SerializedName("rules")
    val rules: Map<String, List<RuleDto>>?
)
