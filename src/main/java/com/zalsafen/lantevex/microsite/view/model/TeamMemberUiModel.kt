/*
 * Describes one team member by string id, image URL, job and name.
 */
package com.zalsafen.lantevex.microsite.view.model

data class TeamMemberUiModel(
    val id: String,
    val imageUrl: String,
    val job: String,
    val name: String,
)
