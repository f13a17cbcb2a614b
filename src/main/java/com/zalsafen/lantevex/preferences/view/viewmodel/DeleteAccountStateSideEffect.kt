/*
 * One-off outcomes of the deletion request: failure, or success after logout.
 */
package com.zalsafen.lantevex.preferences.view.viewmodel

sealed class DeleteAccountStateSideEffect {
    object DeleteAccountError : DeleteAccountStateSideEffect()
    object DeleteAccountSuccess : DeleteAccountStateSideEffect()
}
