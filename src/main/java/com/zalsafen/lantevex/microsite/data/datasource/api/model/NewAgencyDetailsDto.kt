/*
 * Gson model of an agency's nested details block. Every property is nullable, so a missing or null
 * JSON key leaves that property null and does not fail parsing.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class NewAgencyDetailsDto(
    @SerializedName("businessHours")
    val businessHours: BusinessHoursDto?,
    @SerializedName("corporativeVideoUrl")
    val corporativeVideoUrl: String?,
    @SerializedName("finishedProjects")
    val finishedProjects: List<FinishedProjectDto>?,
    @SerializedName("datavenuesToken")
    private val datavenuesToken: String?,
    @SerializedName("headerImage")
    val headerImage: String?,
    @SerializedName("languages")
    val languages: List<String>?,
    @SerializedName("services")
    val services: List<String>?,
    @SerializedName("teamMembers")
    val teamMembers: List<TeamMemberDto>?
)
