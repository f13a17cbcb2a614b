/*
 * Enumerates the actions that a CollaborationDomainModel may list in its actions.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

enum class CollaborationDomainActions {
    SHOW_SETTINGS,
    EDITABLE,
    INVITE,
    EDIT_NAME,
    DELETE,
    LEAVE,
    SHARE,
    UNKNOWN
}
