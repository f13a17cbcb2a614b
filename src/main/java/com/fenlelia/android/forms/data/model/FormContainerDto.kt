/*
 * Wraps one form under the JSON key "form" for Gson parsing.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

data class FormContainerDto(
    @SerializedName("form")
    val form: FormDto
)
