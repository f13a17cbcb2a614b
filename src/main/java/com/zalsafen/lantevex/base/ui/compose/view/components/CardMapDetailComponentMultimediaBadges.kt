/*
 * Flags telling whether a map detail card has a video or a virtual tour.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

object CardMapDetailComponent {
    data class MultimediaBadges(
        val hasVideo: Boolean,
        val hasTourVirtual: Boolean,
    )
}
