/*
 * Maps a collaborator-level action string to UserActionableDomainActions: only the exact string
 * DELETE is recognised, and every other value becomes UNKNOWN.
 */
package com.fenlelia.lantevex.lists.collaborative.data.mapper

import com.fenlelia.lantevex.lists.collaborative.domain.model.UserActionableDomainActions

class UserActionableDtoDomainActionsMapper {
    fun map(userActionable: String): UserActionableDomainActions {
        return when (userActionable) {
            "DELETE" -> UserActionableDomainActions.DELETE
            else -> UserActionableDomainActions.UNKNOWN
        }
    }
}
