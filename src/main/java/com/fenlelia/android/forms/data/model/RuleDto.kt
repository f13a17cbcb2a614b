/*
 * Pairs a list of when conditions with one then result; when needs backticks because it is a
 * Kotlin keyword.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

data class RuleDto(
    @SerializedName("when")
    val `when`: List<OperationDto>,
    @SerializedName("then")
    val then: ThenDto
)
