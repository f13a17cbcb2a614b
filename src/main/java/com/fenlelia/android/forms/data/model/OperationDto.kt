/*
 * One condition of a rule: an operator, an id, and a list of string values.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

data class OperationDto(
    @SerializedName("operator")
    val operator: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("value")
    val value: List<String>
)
