/*
 * The one-shot outcomes of a discard request, which the view model emits and the button handles.
 */
package com.zalsafen.lantevex.discard.add.view

internal sealed class DiscardIconSideEffect {
    data object Success : DiscardIconSideEffect()

    data object Failed : DiscardIconSideEffect()

    data object GenericError : DiscardIconSideEffect()

    data object Retry : DiscardIconSideEffect()
}
