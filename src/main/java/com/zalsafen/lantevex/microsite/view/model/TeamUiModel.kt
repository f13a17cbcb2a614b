/*
 * Wraps the team member list; data-class equality compares that list element by element.
 */
package com.zalsafen.lantevex.microsite.view.model

data class TeamUiModel(
    val teamMembers: List<TeamMemberUiModel>,
)
