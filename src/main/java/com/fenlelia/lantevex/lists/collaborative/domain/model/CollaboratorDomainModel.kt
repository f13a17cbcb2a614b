/*
 * Describes one collaborator by alias, colours, owner and itsMe flags; userActionable may be null.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

data class CollaboratorDomainModel(
    val userActionable: UserActionableDomainModel?,
    val alias: String,
    val color: String,
    val fontColor: String,
    val isOwner: Boolean,
    val itsMe: Boolean
)
