/*
 * Holds the collaborators plus an actions list, which may be null rather than empty.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

data class CollaborationDomainModel(
    val actions: List<CollaborationDomainActions>?,
    val collaborators: List<CollaboratorDomainModel>
)
