/*
 * Groups agency header text as immutable strings plus three boolean flags; url and urlFormatted
 * are stored separately, so neither is derived from the other here.
 */
package com.zalsafen.lantevex.microsite.view.model

data class AgencyHeaderUiModel(
    val agencyName: String,
    val agencyLogo: String,
    val since: String,
    val headerImage: String,
    val url: String,
    val urlFormatted: String,
    val email: String,
    val hasSeal: Boolean,
    val schedule: String,
    val languages: String,
    val location: String,
    val phone: String,
    val hasTeam: Boolean,
    val hasProjects: Boolean,
)
