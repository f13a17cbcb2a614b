/*
 * Display state for a collaborator avatar row, where the counter text may be null.
 */
package com.lantevex.lists.collaborative.presentation.model

data class CollaboratorBubbles(
    val counter: String?,
    val avatars: List<CollaboratorsAvatar>,
    val showMore: Boolean
)
