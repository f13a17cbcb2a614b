/*
 * States of the recovery screen; Loading lasts only while a reset request runs.
 */
package com.zalsafen.lantevex.account.view.presenter

sealed class RememberPasswordState {
    data object Idle : RememberPasswordState()
    data object Loading : RememberPasswordState()
    data object RememberPasswordLoaded : RememberPasswordState()
}
