/*
 * Gson model of one team member. Only id is typed non-null, and Gson does not enforce that when
 * the key is missing.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class TeamMemberDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("job")
    val job: String?,
    @SerializedName("name")
    val name: String?
)
