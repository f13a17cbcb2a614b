/*
 * Holds a user id together with its list of user-actionable domain actions.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

data class UserActionableDomainModel(
    val actions: List<UserActionableDomainActions>,
    val userId: String
)
