/*
 * Plain value holder for one team member's id, image, job and name.
 */
package com.zalsafen.lantevex.microsite.domain.model

data class TeamMemberDomainModel(
    val id: String,
    val imageUrl: String,
    val job: String,
    val name: String
)
