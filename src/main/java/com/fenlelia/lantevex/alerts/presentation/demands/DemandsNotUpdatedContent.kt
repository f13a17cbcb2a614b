/*
 * Wraps DemandsNotUpdatedInner in RETheme and passes the shared visibility state, host ComposeView
 * and fragment through unchanged.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun DemandsNotUpdatedContent(
    visible: MutableState<Boolean>,
    view: ComposeView,
    fragment: DemandsFragment,
) {
    RETheme {
        DemandsNotUpdatedInner(
            visible = visible,
            view = view,
            fragment = fragment,
        )
    }
}
