/*
 * Holds composable lambdas as properties of one object, so the same instances are reused instead
 * of being created on each composition: an empty content slot and a close icon.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.zalsafen.lantevex.baseui.R

@Suppress("ClassName")
internal object ComposableSingletonsAdInsertionConfirmationActivityKt {
    // Content that renders nothing
    val emptyContent: @Composable (Nothing) -> Unit = {}

    /**
     * The icon uses the shared close string as its content description, so accessibility services
     * announce it.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_icons_bold_close_small),
            contentDescription = stringResource(R.string.close),
        )
    }
}
