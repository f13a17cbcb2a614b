/*
 * Provides a decorative cross icon drawn from the shared UI-components drawable resources.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * With a null contentDescription, accessibility services do not announce the icon, and Icon's
 * default tint applies.
 */
internal val onClickLeadAdditionalInfoCloseIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(com.fenlelia.lantevex.ui.components.R.drawable.icon_cross_active_m),
        contentDescription = null,
    )
}
