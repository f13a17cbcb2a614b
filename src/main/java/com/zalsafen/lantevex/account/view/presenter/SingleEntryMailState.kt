/*
 * Sealed two-state status, Idle or Loading, with no data in either.
 */
package com.zalsafen.lantevex.account.view.presenter

sealed class SingleEntryMailState {
    data object Idle : SingleEntryMailState()
    data object Loading : SingleEntryMailState()
}
