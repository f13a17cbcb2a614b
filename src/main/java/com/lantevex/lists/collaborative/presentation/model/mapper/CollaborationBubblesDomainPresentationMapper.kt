package com.lantevex.lists.collaborative.presentation.model.mapper

import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainActions
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaboratorDomainModel
import com.lantevex.lists.collaborative.presentation.model.CollaboratorBubbles
import com.lantevex.lists.collaborative.presentation.model.CollaboratorsAvatar

class CollaborationBubblesDomainPresentationMapper {

    /**
     * With collaborators [A, B, C, D, E], avatars are [B, A] and counter is "+3". Only
     * the first two get avatars, and they are listed in reverse order.
     */
    fun map(collaborationDomainModel: CollaborationDomainModel): CollaboratorBubbles {
        // A null actions list means no settings access, because the comparison with true turns
        // null into false.
        return CollaboratorBubbles(
            counter = getCollaboratorsCount(
                collaborationDomainModel.collaborators.size
            ),
            avatars = collaborationDomainModel.collaborators
                .take(2)
                .map { collaborator: CollaboratorDomainModel ->
                    CollaboratorsAvatar(
                        color = collaborator.color,
                        alias = collaborator.alias,
                        fontColor = collaborator.fontColor,
                    )
                }
                .reversed(),
            showMore = collaborationDomainModel.actions
                ?.any { it == CollaborationDomainActions.SHOW_SETTINGS } == true
        )
    }

    // Label for the collaborators beyond the two avatars shown, or null when there are two or fewer.
    private fun getCollaboratorsCount(collaborators: Int): String? =
        if (collaborators <= 2) null else "+${collaborators - 2}"
}
