/*
 * Holds the text and the title that a share launch receives.
 */
package com.zalsafen.lantevex.navigation.share.model

data class ShareArgument(
    val genericSharingText: String,
    val title: String
)
