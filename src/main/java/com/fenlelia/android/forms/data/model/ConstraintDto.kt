package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

/**
 * One rule of a field: its only entry in [property] names the rule and gives its value (for
 * example "maxlength" to "50"); [message] is shown when the value breaks it.
 */
data class ConstraintDto(
    @SerializedName("property")
    val property: Map<String, String>?,
    @SerializedName("message")
    val message: String,
)
