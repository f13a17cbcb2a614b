/*
 * Defines the one-shot events the listings screen reacts to: exiting, login redirect, removal
 * failure.
 */
package com.zalsafen.lantevex.myproperties.view.viewmodel

sealed class MyPropertiesSideEffect {
    data object Exit : MyPropertiesSideEffect()

    data object GoToAuth : MyPropertiesSideEffect()

    data object RemovePropertyError : MyPropertiesSideEffect()
}
