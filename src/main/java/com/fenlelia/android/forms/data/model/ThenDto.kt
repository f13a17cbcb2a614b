/*
 * The result of a rule: its data plus a remote flag.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

data class ThenDto(
    @SerializedName("data")
    val data: FieldDataDto,
    @SerializedName("remote")
    val remote: Boolean
)
