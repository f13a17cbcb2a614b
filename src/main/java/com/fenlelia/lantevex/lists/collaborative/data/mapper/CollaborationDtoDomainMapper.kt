/*
 * Turns a CollaborationDto into a CollaborationDomainModel. The list-level action strings go
 * through CollaborationDtoDomainActionsMapper, and each collaborator is rebuilt field by field. A
 * collaborator's optional user-actionable block has its own action strings converted by
 * UserActionableDtoDomainActionsMapper. Both action mappers come in through the internal
 * constructor, and the mapper keeps no state of its own.
 */
package com.fenlelia.lantevex.lists.collaborative.data.mapper

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborationDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaboratorDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.UserActionableDto
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaboratorDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.UserActionableDomainModel

class CollaborationDtoDomainMapper internal constructor(
    private val collaborationDtoDomainActionsMapper: CollaborationDtoDomainActionsMapper,
    private val userActionableDtoDomainActionsMapper: UserActionableDtoDomainActionsMapper,
) {

    fun map(collaborationDto: CollaborationDto): CollaborationDomainModel {
        return CollaborationDomainModel(
            actions = collaborationDto.actions?.map {
                collaborationDtoDomainActionsMapper.map(it)
            },
            collaborators = collaborationDto.collaborators.map { map(it) }
        )
    }

    private fun map(collaborator: CollaboratorDto): CollaboratorDomainModel {
        return CollaboratorDomainModel(
            userActionable = collaborator.userActionable?.toDomainModel(),
            alias = collaborator.alias,
            color = collaborator.color,
            fontColor = collaborator.fontColor,
            isOwner = collaborator.isOwner,
            itsMe = collaborator.itsMe,
        )
    }

    private fun UserActionableDto.toDomainModel(): UserActionableDomainModel {
        return UserActionableDomainModel(
            actions = this.actions.map(userActionableDtoDomainActionsMapper::map),
            userId = this.userId,
        )
    }
}
