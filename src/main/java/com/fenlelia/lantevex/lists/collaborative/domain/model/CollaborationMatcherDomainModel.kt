/*
 * Carries a collaborator's alias, colour strings and itsMe flag, without an isOwner flag or any
 * actions.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

data class CollaborationMatcherDomainModel(
    val alias: String,
    val color: String,
    val fontColor: String,
    val itsMe: Boolean
)
