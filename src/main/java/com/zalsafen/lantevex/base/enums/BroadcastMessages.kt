/*
 * Fixed set of broadcast message identifiers, one constant for each kind of event.
 */
package com.zalsafen.lantevex.base.enums

enum class BroadcastMessages {
    CLOSE_LOGIN,
    USER_DISCONNECT,
    REMEMBER_PASSWORD_OK,
    FAVORITE_UPDATE_TO_EMPTY_ASSIGNATION_LISTS,
    UNREAD_CONTENT_CARDS
}
