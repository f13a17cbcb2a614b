/*
 * Provides a composable that draws the cross icon from the shared UI-components resources, with a
 * fixed, non-localized content description.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * No tint is passed, so Icon's default tint applies.
 */
internal val duplicateContactsCloseIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(com.fenlelia.lantevex.ui.components.R.drawable.icon_cross_active_m),
        contentDescription = "Cerrar",
    )
}
