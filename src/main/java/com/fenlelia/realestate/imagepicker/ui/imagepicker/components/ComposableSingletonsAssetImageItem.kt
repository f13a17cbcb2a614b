/*
 * Provides a white close icon and three previews that render AssetImageItem inside RETheme, one
 * each for image, video and GIF. The previews pass the same remote placeholder URL and empty click
 * handlers, so they exercise layout only, while selection state and video duration vary between
 * them.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.realestate.imagepicker.domain.model.AssetResourceType
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun CloseIcon() {
    // A null contentDescription makes accessibility services skip this icon, and the tint fixes it
    // to white whatever the theme.
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        tint = Color.White,
    )
}

@Preview
@Composable
internal fun AssetImageItemImagePreview() {
    // Wrapping in RETheme lets the item read the app's theme values in the preview.
    RETheme {
        AssetImageItem(
            fileUrl = "https://picsum.photos/200/300",
            isSelected = false,
            type = AssetResourceType.IMAGE,
            onClick = {},
            onClickRemove = {},
        )
    }
}

@Preview
@Composable
internal fun AssetImageItemVideoPreview() {
    RETheme {
        // Only this preview sets isSelected to true and passes videoDuration, as a preformatted
        // string.
        AssetImageItem(
            fileUrl = "https://picsum.photos/200/300",
            isSelected = true,
            type = AssetResourceType.VIDEO,
            videoDuration = "03:45",
            onClick = {},
            onClickRemove = {},
        )
    }
}

@Preview
@Composable
internal fun AssetImageItemGifPreview() {
    RETheme {
        AssetImageItem(
            fileUrl = "https://picsum.photos/200/300",
            isSelected = false,
            type = AssetResourceType.GIF,
            onClick = {},
            onClickRemove = {},
        )
    }
}
