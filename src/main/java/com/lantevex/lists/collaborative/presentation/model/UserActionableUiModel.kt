/*
 * Pairs a user id with the list of actions offered for that user.
 */
package com.lantevex.lists.collaborative.presentation.model

data class UserActionableUiModel(val actions: List<UserActionableUiActions>, val userId: String)
