/*
 * Renders DemandsGuestNotLoggedComponent inside RETheme with a no-op click so it can be previewed
 * on its own.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.runtime.Composable

import com.fenlelia.realestate.theme.RETheme

/**
 * Preview content for the demands guest not logged component
 */
@Composable
@Suppress("UnusedPrivateMember")
private fun DemandsGuestNotLoggedComponentPreviewContent() {
    RETheme {
        DemandsGuestNotLoggedComponent(
            onClick = {},
        )
    }
}

/**
 * Holding the private preview in an internal lambda lets other code in the module draw it.
 */
internal val demandsGuestNotLoggedComponentPreview: @Composable () -> Unit =
    @Composable { DemandsGuestNotLoggedComponentPreviewContent() }
