/*
 * Profile screen state; Loaded is the only variant declared.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class UserProfileState {
    data object Loaded : UserProfileState()
}
