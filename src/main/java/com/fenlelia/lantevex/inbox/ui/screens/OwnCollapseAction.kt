/*
 * Suspend action that collapses the given sheet state through the shared collapse helper, passing
 * onDismiss to it.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.material3.SheetState
import com.fenlelia.lantevex.ui.components.collapse

internal class OwnCollapseAction(private val sheetState: SheetState, private val onDismiss: () -> Unit) {
    suspend operator fun invoke() {
        sheetState.collapse(onDismiss)
    }
}
