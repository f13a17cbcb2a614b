/*
 * Display data for one collaborator, with colors held as strings and an optional actionable part.
 */
package com.lantevex.lists.collaborative.presentation.model

data class CollaboratorUiModel(
    val userActionable: UserActionableUiModel?,
    val color: String,
    val fontColor: String,
    val alias: String,
    val isOwner: Boolean,
    val itsMe: Boolean,
)
