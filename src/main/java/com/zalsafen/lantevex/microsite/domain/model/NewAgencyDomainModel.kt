/*
 * Gathers an agency's profile data: contact details, a nested address, weekly hours, and lists of
 * services, languages and team members. Only the corporate video URL and the finished projects may
 * be null.
 */
package com.zalsafen.lantevex.microsite.domain.model

data class NewAgencyDomainModel(
    val name: String,
    val web: String,
    val publisherId: String,
    val email: String,
    val headerImage: String,
    val logoUrl: String,
    val hasSelloCalidad: Boolean,
    val phone: String,
    val address: AgencyAddressDomainModel,
    val createdAt: String,
    val description: String,
    val publicationTypes: List<String>,
    val businessHours: List<DayHoursDomainModel>,
    val corporativeVideoUrl: String?,
    val finishedProjects: List<FinishedProjectDomainModel>?,
    val languages: List<String>,
    val services: List<String>,
    val teamMembers: List<TeamMemberDomainModel>,
)
