/*
 * Enum of four constants with no attached text, known only by their names.
 */
package com.zalsafen.lantevex.tracking.model.favorites

enum class EditCollaborativeListPermissionTrackingLabel {
    EDIT_NAME,
    INVITE,
    DELETE_LIST,
    LEAVE_LIST
}
