/*
 * Actions a collaborator entry can list, either DELETE or UNKNOWN.
 */
package com.lantevex.lists.collaborative.presentation.model

enum class UserActionableUiActions {
    DELETE, UNKNOWN
}
