package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

/** What a rule sets on a field when it applies; a null member leaves the field's own. */
data class FieldDataDto(
    @SerializedName("label")
    val label: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("datalist")
    val dataList: List<DataItemDto>?,
    @SerializedName("hidden")
    val hidden: Boolean?,
    @SerializedName("disabled")
    val disabled: Boolean?,
    @SerializedName("required")
    val required: Boolean?,
    @SerializedName("constraints")
    val constraints: List<ConstraintDto>?,
)
