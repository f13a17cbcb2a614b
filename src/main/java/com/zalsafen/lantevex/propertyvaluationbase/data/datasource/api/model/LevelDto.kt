/*
 * Code and name pair for one administrative level, both non-null strings.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class LevelDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String
)
