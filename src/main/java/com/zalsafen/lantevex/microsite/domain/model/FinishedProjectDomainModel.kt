/*
 * Identifies a completed project by its id, with a display name and a link.
 */
package com.zalsafen.lantevex.microsite.domain.model

data class FinishedProjectDomainModel(
    val id: String,
    val name: String,
    val url: String,
)
