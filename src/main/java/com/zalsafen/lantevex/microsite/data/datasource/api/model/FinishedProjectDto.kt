package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

// Written from its callers (the microsite data mapper and repository): the tree lacked this class.
data class FinishedProjectDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String
)
