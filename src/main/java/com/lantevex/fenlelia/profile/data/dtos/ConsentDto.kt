/*
 * Gson-mapped consent record pairing a consent name with its accepted flag.
 */
package com.lantevex.fenlelia.profile.data.dtos

import com.google.gson.annotations.SerializedName

data class ConsentDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("accepted")
    val accepted: Boolean
)
