/*
 * Exposes MagicLinkComponent as a screen, passing the click callback straight through unchanged.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.account.ui.components.MagicLinkComponent

@Composable
fun SendMagicLinkEmailScreen(onMagicLinkClicked: () -> Unit) {
    MagicLinkComponent(onMagicLinkClicked)
}
