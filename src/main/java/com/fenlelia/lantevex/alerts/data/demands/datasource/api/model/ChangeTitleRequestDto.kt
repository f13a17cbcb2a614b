/*
 * Body for changeTitle, sent as a JSON object with one title field.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ChangeTitleRequestDto(
    @SerializedName("title")
    val title: String,
)
