package io.getstream.chat.android.compose.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Holds SimpleDialog's shared default button labels, read from Android's built-in ok/cancel
 * strings so they follow the device locale.
 */
object `ComposableSingletons$SimpleDialogKt` {

    /**
     * Composable lambda that holds the default "Ok" button for the [SimpleDialog] component.
     */
    internal var okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = android.R.string.ok))
    }

    /**
     * Composable lambda that holds the default "Cancel" button for the [SimpleDialog] component.
     */
    internal var cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = android.R.string.cancel))
    }
}
