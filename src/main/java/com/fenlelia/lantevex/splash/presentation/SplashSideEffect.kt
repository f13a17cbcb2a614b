/*
 * One-shot splash events, such as consents having been answered.
 */
package com.fenlelia.lantevex.splash.presentation

sealed class SplashSideEffect {
    data object ConsentsAnswered : SplashSideEffect()
}
