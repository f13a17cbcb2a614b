/*
 * Screen states for account linking; LinkAccountsViewModel emits NeedLinkAccount once the view is
 * shown.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class LinkAccountsSuccessState {
    data object HideLoading : LinkAccountsSuccessState()
    data object ShowLoading : LinkAccountsSuccessState()
    data object NeedLinkAccount : LinkAccountsSuccessState()
}
