/*
 * Defines a closed set of payload-free side effects for the main view, so a when over them can be
 * exhaustive.
 */
package com.zalsafen.lantevex.main.view.viewmodel

sealed interface MainUiSideEffect {

    data object OnOpenDeepLink : MainUiSideEffect
    data object OnUpdateAvailable : MainUiSideEffect
    data object OnUpdateNotAvailable : MainUiSideEffect
    data object OnConsentAnswered : MainUiSideEffect

}
