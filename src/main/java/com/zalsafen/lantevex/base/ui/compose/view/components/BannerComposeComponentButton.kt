package com.zalsafen.lantevex.base.ui.compose.view.components

/**
 * Holds the action button model of [BannerComposeComponent]; the banner shows its text and calls
 * onClick when it is tapped.
 */
object BannerComposeComponent {
    data class Button(
        val text: String,
        val onClick: () -> Unit
    )
}
