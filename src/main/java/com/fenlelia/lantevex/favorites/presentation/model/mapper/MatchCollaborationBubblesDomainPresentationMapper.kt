/*
 * Builds a card's avatar summary for a list of matchers: at most two avatars, an overflow count
 * for the rest, and a text label from MatchCollaborationLabelDomainPresentationMapper.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import com.fenlelia.lantevex.card.ui.components.model.AvatarUiModel
import com.fenlelia.lantevex.card.ui.components.model.AvatarsBubblesUiModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationMatcherDomainModel

public class MatchCollaborationBubblesDomainPresentationMapper(
    private val matchCollaborationLabelDomainPresentationMapper: MatchCollaborationLabelDomainPresentationMapper,
) {
    public fun map(collaborationMatchersDomainModel: List<CollaborationMatcherDomainModel>): AvatarsBubblesUiModel {
        // take(2) followed by reversed shows the first matcher's avatar second. The overflow text
        // appears only above two, e.g. 5 matchers give "+3", 2 give null, and an empty list gives
        // no avatars and null.
        return AvatarsBubblesUiModel(
            collaborationMatchersDomainModel.take(2)
                .map { AvatarUiModel(it.alias, it.color, it.fontColor) }
                .reversed(),
            collaborationMatchersDomainModel.size.takeIf { it > 2 }?.let { "+${it - 2}" },
            matchCollaborationLabelDomainPresentationMapper.map(collaborationMatchersDomainModel)
        )
    }
}
