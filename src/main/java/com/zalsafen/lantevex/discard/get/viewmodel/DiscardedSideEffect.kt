/*
 * A sealed set of one-off screen events whose only case asks to navigate home.
 */
package com.zalsafen.lantevex.discard.get.viewmodel

internal sealed class DiscardedSideEffect {
    data object NavigateHome : DiscardedSideEffect()
}
