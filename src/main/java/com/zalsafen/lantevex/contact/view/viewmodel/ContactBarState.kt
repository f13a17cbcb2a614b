/*
 * Two payload-free states that a when can match exhaustively.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

sealed class ContactBarState {
    data object Loading : ContactBarState()
    data object Loaded : ContactBarState()
}
