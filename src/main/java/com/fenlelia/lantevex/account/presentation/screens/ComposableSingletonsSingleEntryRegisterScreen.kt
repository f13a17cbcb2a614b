/*
 * Supplies the single-entry registration screen's close icon, and the message shown when a user
 * identifier already exists, as shared composable lambdas.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.drawable

internal object `ComposableSingletons$SingleEntryRegisterScreenKt` {
    /**
     * Uses the same drawable, no content description and on-surface tint as the close icons of the
     * consent and magic-link screens, so these screens look the same.
     */
    internal val `lambda$-4997438`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(drawable.icon_cross),
            contentDescription = null,
            tint = RETheme.colors.colorOnSurface,
        )
    }
    internal val `lambda$1885248885`: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.register_error_user_identifier_exists))
    }
}
