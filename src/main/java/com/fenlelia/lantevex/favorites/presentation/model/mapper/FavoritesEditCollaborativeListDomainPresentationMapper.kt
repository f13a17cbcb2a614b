/*
 * Turns a collaboration, a list title and a list id into the model for the collaborative list edit
 * screen. Each collaborator goes through CollaboratorsDomainPresentationMapper and then becomes a
 * member row, with its role text built by mapInfo. The collaboration's action list then decides
 * which buttons show and whether the title field exists, and the same list is turned into tracking
 * labels. A null action list behaves like an empty one: no invite, leave, remove or save button,
 * no title field, the understood button shown, and no tracking labels.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import androidx.compose.runtime.mutableStateOf

import com.fenlelia.lantevex.favorites.presentation.R
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesEditCollaborativeListPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditCollaborativeListUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.ListTitleTextFieldUiModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainActions
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMembersUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.lantevex.lists.collaborative.presentation.model.CollaboratorUiModel
import com.lantevex.lists.collaborative.presentation.model.UserActionableUiActions
import com.lantevex.lists.collaborative.presentation.model.mapper.CollaboratorsDomainPresentationMapper
import com.zalsafen.lantevex.tracking.model.favorites.EditCollaborativeListPermissionTrackingLabel

public class FavoritesEditCollaborativeListDomainPresentationMapper(
    private val stringProvider: StringProvider,
    private val collaboratorsDomainPresentationMapper: CollaboratorsDomainPresentationMapper,
) {

    public fun map(
        collaboration: CollaborationDomainModel,
        title: String,
        favoritesListId: String,
    ): FavoritesEditCollaborativeListPresentationModel {
        // Two passes that keep the collaborators' order: the first gives CollaboratorUiModel
        // values with alias, colours, ownership flags and actions, and the second turns each into
        // a member row.
        val members = collaboration.collaborators
            .map { collaboratorsDomainPresentationMapper.map(it) }
            .map {
                // deletableUserId is set only when the collaborator has a userActionable whose
                // actions include DELETE. A null userActionable, or one without DELETE, leaves the
                // row with no id to remove.
                CollaborativeMemberUiModel(
                    avatarBubble = AvatarBubbleUiModel(it.alias, it.color, it.fontColor),
                    label = it.alias + "***",
                    info = mapInfo(it),
                    deletableUserId = it.userActionable
                        ?.takeIf { userActionable ->
                            userActionable.actions.contains(UserActionableUiActions.DELETE)
                        }
                        ?.userId,
                )
            }

        // The == true comparisons turn a null action list into false, so the invite button shows
        // only when INVITE is actually present.
        val membersUiModel = CollaborativeMembersUiModel(
            uiModel = members,
            showInviteButton = collaboration.actions?.contains(CollaborationDomainActions.INVITE) == true
        )
        // The editable title field exists only with EDIT_NAME, and is null otherwise. The field
        // value starts from the incoming title.
        val titleUiModel = with(collaboration.actions?.contains(CollaborationDomainActions.EDIT_NAME) == true) {
            // Inside with, this is the EDIT_NAME Boolean computed just above.
            if (this) {
                ListTitleTextFieldUiModel(
                    emptyTitleError = stringProvider.getString(R.string.favorites_list_empty_input_title_error),
                    titleInUseError = stringProvider.getString(R.string.favorites_list_name_in_use_error),
                    input = mutableStateOf(title),
                    placeholder = stringProvider.getString(R.string.favorites_create_new_list_placeholder),
                )
            } else {
                null
            }
        }
        // The understood and save-changes flags are exact opposites, so exactly one of the two
        // buttons shows. favoritesListTitle keeps the incoming title even while the field's state
        // is being edited.
        return FavoritesEditCollaborativeListPresentationModel(
            uiModel = FavoritesEditCollaborativeListUiModel(
                members = membersUiModel,
                listTitleTextFieldUiModel = titleUiModel,
                showLeaveListButton = collaboration.actions?.contains(CollaborationDomainActions.LEAVE) == true,
                showRemoveListButton = collaboration.actions?.contains(CollaborationDomainActions.DELETE) == true,
                showUnderstoodButton = !(collaboration.actions?.contains(CollaborationDomainActions.EDIT_NAME) == true),
                showSaveChangesButton = collaboration.actions?.contains(CollaborationDomainActions.EDIT_NAME) == true,
            ),
            favoritesListId = favoritesListId,
            favoritesListTitle = title,
            permissionsTrackingLabels = mapActionsToPermissionsTrackingModel(collaboration.actions)
        )
    }

    /**
     * Label order is fixed as LEAVE_LIST, DELETE_LIST, EDIT_NAME, INVITE, whatever order the
     * actions arrive in. Duplicated actions still add each label at most once, e.g. [INVITE,
     * LEAVE, INVITE] gives [LEAVE_LIST, INVITE].
     */
    private fun mapActionsToPermissionsTrackingModel(actions: List<CollaborationDomainActions>?): List<EditCollaborativeListPermissionTrackingLabel> {
        // With no action list, no permission labels are tracked.
        if (actions == null) return emptyList()

        return mutableListOf<EditCollaborativeListPermissionTrackingLabel>()
            .apply {
                if (actions.contains(CollaborationDomainActions.LEAVE)) {
                    add(EditCollaborativeListPermissionTrackingLabel.LEAVE_LIST)
                }
                if (actions.contains(CollaborationDomainActions.DELETE)) {
                    add(EditCollaborativeListPermissionTrackingLabel.DELETE_LIST)
                }
                if (actions.contains(CollaborationDomainActions.EDIT_NAME)) {
                    add(EditCollaborativeListPermissionTrackingLabel.EDIT_NAME)
                }
                if (actions.contains(CollaborationDomainActions.INVITE)) {
                    add(EditCollaborativeListPermissionTrackingLabel.INVITE)
                }
            }
    }

    // Builds the role label, e.g. "(me)(creator)", "(creator)" or "(collaborator)"
    private fun mapInfo(collaborator: CollaboratorUiModel): String {
        // Branches are checked top to bottom, so the combined me-and-owner case must come first.
        // If the plain itsMe branch were first, the current user who owns the list would get the
        // collaborator label instead of the creator label. A collaborator who is neither me nor
        // owner falls through to the single collaborator label.
        return when {
            collaborator.itsMe && collaborator.isOwner -> {
                stringProvider.getString(
                    R.string.collaborative_favorites_list_its_me_label
                ).let { "($it)" } + "(" +
                    stringProvider.getString(
                    R.string.collaborative_favorites_list_creator_label
                ) + ")"
            }

            collaborator.itsMe -> stringProvider.getString(
                R.string.collaborative_favorites_list_its_me_label
            ).let { "($it)" } + "(" +
                stringProvider.getString(
                R.string.collaborative_favorites_list_collaborator_label
            ) + ")"

            collaborator.isOwner -> stringProvider.getString(
                R.string.collaborative_favorites_list_creator_label
            ).let { "($it)" }

            else -> {
                stringProvider.getString(
                    R.string.collaborative_favorites_list_collaborator_label
                ).let { "($it)" }
            }
        }
    }
}
