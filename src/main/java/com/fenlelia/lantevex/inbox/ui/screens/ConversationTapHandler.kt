/*
 * Pointer-input handler that runs Compose's tap detector on conversation content with only a
 * long-press callback, which does nothing.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object ConversationTapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Long presses are detected but no action is taken, and no tap callback is set.
        detectTapGestures(onLongPress = {})
    }
}
