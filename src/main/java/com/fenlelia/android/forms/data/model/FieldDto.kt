/*
 * Gson model of one form field; each @SerializedName maps a JSON key to a property, and the
 * nullable properties are the keys a payload may omit.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

/**
 * The fields list holds child FieldDto objects, so a form's fields can form a nested tree of any
 * depth.
 */
data class FieldDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("display")
    val display: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("fields")
    val fields: List<FieldDto>?,
    @SerializedName("datalist")
    val datalist: List<DataItemDto>?,
    @SerializedName("constraints")
    val constraints: List<ConstraintDto>?,
    @SerializedName("tooltip")
    val tooltip: TooltipDto?,
    @SerializedName("hidden")
    val hidden: Boolean?,
    @SerializedName("disabled")
    val disabled: Boolean?,
    @SerializedName("required")
    val required: Boolean?
)
