/*
 * Enumerates the two user-level actions, DELETE and UNKNOWN.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

enum class UserActionableDomainActions {
    DELETE,
    UNKNOWN
}
