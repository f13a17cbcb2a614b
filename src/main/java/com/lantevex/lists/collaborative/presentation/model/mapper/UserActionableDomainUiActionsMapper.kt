/*
 * Translates each domain user action into the UI action of the same name, one to one.
 */
package com.lantevex.lists.collaborative.presentation.model.mapper

import com.fenlelia.lantevex.lists.collaborative.domain.model.UserActionableDomainActions
import com.lantevex.lists.collaborative.presentation.model.UserActionableUiActions

class UserActionableDomainUiActionsMapper {
    fun map(
        userActionableDomainActions: UserActionableDomainActions
    ) : UserActionableUiActions {
        // This when has no else branch, so a new domain action stops compilation until it is
        // mapped here.
        return when (userActionableDomainActions) {
            UserActionableDomainActions.DELETE -> UserActionableUiActions.DELETE
            UserActionableDomainActions.UNKNOWN -> UserActionableUiActions.UNKNOWN
        }
    }
}
