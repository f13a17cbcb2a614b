/*
 * Holds the two texts for the magic-link attempt-limit error. The title is built for a row slot
 * and the description for a column slot, and both are read from this module's string resources.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.account.presentation.R

internal object `ComposableSingletons$RememberPasswordScreenKt` {
    internal val `lambda$1132705507`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.magic_link_max_attempt_error_title))
    }
    internal val `lambda$1069239564`: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.magic_link_max_attempt_error_description))
    }
}
