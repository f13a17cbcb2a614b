/*
 * Converts an action string from the API into a CollaborationDomainActions value; only the exact,
 * case-sensitive names listed here are recognised, and any other string becomes UNKNOWN, so a new
 * or misspelled server value never makes the mapping fail.
 */
package com.fenlelia.lantevex.lists.collaborative.data.mapper

import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainActions

class CollaborationDtoDomainActionsMapper {
    fun map(collaborationDtoActions: String): CollaborationDomainActions {
        return when (collaborationDtoActions) {
            "INVITE" -> CollaborationDomainActions.INVITE
            "EDIT_NAME" -> CollaborationDomainActions.EDIT_NAME
            "DELETE" -> CollaborationDomainActions.DELETE
            "SHOW_SETTINGS" -> CollaborationDomainActions.SHOW_SETTINGS
            "EDITABLE" -> CollaborationDomainActions.EDITABLE
            "SHARE" -> CollaborationDomainActions.SHARE
            "LEAVE" -> CollaborationDomainActions.LEAVE
            else -> CollaborationDomainActions.UNKNOWN
        }
    }
}
