/*
 * Keeps fixed composable lambdas as fields of a singleton object, so each is built once and the
 * same instance is reused wherever it is passed.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalsafen.lantevex.profile.ui.components.R

object `ComposableSingletons$ProfileSettingsScreenKt` {

    /**
     * Column-scoped content showing the changed-successfully banner text.
     */
    internal val `lambda$198136363`: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.changed_succesfully_banner))
    }

    /**
     * Same shape, but shows the takeout error text.
     */
    internal val `lambda$-1470762476`: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.takeout_error))
    }

    // Renders nothing.
    internal val `lambda$-1372909484`: @Composable (Nothing) -> Unit = {
    }
}
