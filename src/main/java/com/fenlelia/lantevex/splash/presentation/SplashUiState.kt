/*
 * Splash screen display states; each is a data-free singleton object.
 */
package com.fenlelia.lantevex.splash.presentation

sealed class SplashUiState {
    data object Idle : SplashUiState()
    data object Loading : SplashUiState()
}
