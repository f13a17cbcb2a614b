/*
 * Provides a themed preview of AssetSelectorScreen over three sample directories with one of them
 * preselected, plus a close icon. The themed wrapper is declared above the sample it shows. This
 * works because the field is read only when the wrapper's body runs, which is after the object has
 * finished initializing.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.fenlelia.realestate.imagepicker.domain.model.AssetDirectory
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsAssetSelectorScreenKt {
    internal val lambda_1162830531: @Composable () -> Unit = @Composable {
        RETheme(
            content = ComposableSingletonsAssetSelectorScreenKt.lambda2138911527
        )
    }

    internal val lambda2138911527: @Composable () -> Unit = @Composable {
        // Each directory is given its assetCount directly, so the counts are not derived from the
        // empty asset lists. All three share the same cover image.
        val directories = listOf(
            AssetDirectory(
                name = "Camera",
                assets = emptyList(),
                cover = "https://picsum.photos/200/200",
                assetCount = 15
            ),
            AssetDirectory(
                name = "Downloads",
                assets = emptyList(),
                cover = "https://picsum.photos/200/200",
                assetCount = 8
            ),
            AssetDirectory(
                name = "Screenshots",
                assets = emptyList(),
                cover = "https://picsum.photos/200/200",
                assetCount = 20
            )
        )
        // "Downloads" matches the name of the second directory, so that entry starts as the
        // selected one.
        AssetSelectorScreen(
            selectedDirectory = "Downloads",
            directories = directories,
            onAssetSelected = {},
            onDirectorySelected = {},
        )
    }

    internal val lambda1228143446: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "",
        )
    }
}
