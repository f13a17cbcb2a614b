/*
 * Failure outcomes of the shared favorites list; NotAvailableList is the only case.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

sealed class FavoritesSharedListErrorState {

    object NotAvailableList : FavoritesSharedListErrorState()
}
