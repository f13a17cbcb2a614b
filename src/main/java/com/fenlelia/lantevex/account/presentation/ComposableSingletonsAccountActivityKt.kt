/*
 * Holds a reusable composable lambda that shows a string-resource label inside a row, used as a
 * button's content in the error banner.
 */
package com.fenlelia.lantevex.account.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalsafen.lantevex.baseui.R

object ComposableSingletonsAccountActivityKt {
    // Dismiss button content of the error banner
    internal val lambda: @Composable RowScope.() -> Unit = {
        Text(
             /* text = */ stringResource(id = R.string.banner_feedback_error_dismiss_button)
        )
    }
}
