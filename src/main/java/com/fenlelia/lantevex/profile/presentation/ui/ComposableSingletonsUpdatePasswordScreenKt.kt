/*
 * Keeps two fixed composable lambdas as singleton object fields, built once and shared: one shows
 * the server error text as column content, the other has an empty body.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalsafen.lantevex.profile.ui.components.R

object `ComposableSingletons$UpdatePasswordScreenKt` {

    internal val `lambda$519172109`: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.server_error_text))
    }

    // Renders nothing.
    internal val `lambda$952975260`: @Composable (Nothing) -> Unit = {
    }
}
