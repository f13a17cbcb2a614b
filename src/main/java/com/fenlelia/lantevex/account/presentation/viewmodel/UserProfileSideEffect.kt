/*
 * One-shot profile screen events: a loading flag, name-change success, and server failure.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class UserProfileSideEffect {
    data class Loading(val visible: Boolean) : UserProfileSideEffect()
    data object NameChangedSuccess : UserProfileSideEffect()
    data object ServerError : UserProfileSideEffect()
}
