/*
 * Contract for discarding a property, with optional setup of callbacks and a login gate whose
 * default bodies do nothing.
 */
package com.zalsafen.lantevex.discard.add

import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import kotlinx.coroutines.CoroutineScope

interface DiscardPropertyDelegate {
    /**
     * applyDiscard defaults to an empty lambda, so callers may leave it out.
     */
    fun discardProperty(discardIconUiModel: DiscardIconUiModel, applyDiscard: () -> Unit = {})
    fun onInit(
        scope: CoroutineScope,
        onDiscardOk: (() -> Unit)? = null,
        onDiscardError: (() -> Unit)? = null,
        onShowTutorial: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null
    ) {
        // no-op
    }

    fun onUserLogged(action: () -> Unit) {
        // no-op
    }
}
