/*
 * Keeps two shared composable lambdas as fields of a singleton object, so each is built once: one
 * renders the server error string as column content, the other has an empty body.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalsafen.lantevex.profile.ui.components.R

object `ComposableSingletons$UserProfileScreenKt` {

    internal val `lambda$375339756`: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.server_error_text))
    }

    // Renders nothing.
    internal val `lambda$1607850201`: @Composable (Nothing) -> Unit = {
    }
}
