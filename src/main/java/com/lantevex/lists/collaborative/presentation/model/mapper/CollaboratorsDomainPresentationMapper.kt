/*
 * Converts a collaborator from the domain model into the UI model. Color, font color, alias, owner
 * and self flags are copied unchanged. Each user action goes through the injected
 * UserActionableDomainUiActionsMapper.
 */
package com.lantevex.lists.collaborative.presentation.model.mapper

import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaboratorDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.UserActionableDomainModel
import com.lantevex.lists.collaborative.presentation.model.CollaboratorUiModel
import com.lantevex.lists.collaborative.presentation.model.UserActionableUiModel

class CollaboratorsDomainPresentationMapper(
    private val userActionableDomainUiActionsMapper: UserActionableDomainUiActionsMapper,
) {

    fun map(collaboratorDomainModel: CollaboratorDomainModel): CollaboratorUiModel {
        return CollaboratorUiModel(
            userActionable = collaboratorDomainModel.userActionable?.toDomainModel(),
            color = collaboratorDomainModel.color,
            fontColor = collaboratorDomainModel.fontColor,
            alias = collaboratorDomainModel.alias,
            isOwner = collaboratorDomainModel.isOwner,
            itsMe = collaboratorDomainModel.itsMe,
        )
    }

    /**
     * Despite its name, this builds the UI model. The action list keeps its order and length. When
     * the collaborator's userActionable is null, this is not called and the UI field stays null.
     */
    private fun UserActionableDomainModel.toDomainModel(): UserActionableUiModel {
        return UserActionableUiModel(
            actions = actions.map { userActionableDomainUiActionsMapper.map(it) },
            userId = userId,
        )
    }
}
