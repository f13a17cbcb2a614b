package com.fenlelia.lantevex.favorites.presentation.model.mapper

import com.fenlelia.lantevex.favorites.presentation.R
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationMatcherDomainModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.realestate.presentation.StringProvider

public class MatchCollaborationDomainUiMapper(
    private val stringProvider: StringProvider,
) {
    /**
     * Builds one member row per matcher and keeps the input order, so an empty list gives an empty
     * list. Only the current user's row gets a parenthesised label, and everyone else's info is an
     * empty string. deletableUserId is always null, so no matcher row offers removal.
     */
    public fun map(collaborationMatchersDomainModel: List<CollaborationMatcherDomainModel>): List<CollaborativeMemberUiModel> {
        return mutableListOf<CollaborativeMemberUiModel>().apply {
            collaborationMatchersDomainModel.forEach { collaborationMatcherDomainModel ->
                add(
                    CollaborativeMemberUiModel(
                        avatarBubble = AvatarBubbleUiModel(
                            collaborationMatcherDomainModel.alias,
                            collaborationMatcherDomainModel.color,
                            collaborationMatcherDomainModel.fontColor,
                        ),
                        label = collaborationMatcherDomainModel.alias + "***",
                        info = if (collaborationMatcherDomainModel.itsMe) {
                            stringProvider.getString(R.string.collaborative_favorites_list_its_me_label)
                                .let { "($it)" }
                        } else {
                            ""
                        },
                        deletableUserId = null
                    )
                )
            }
        }
    }
}
