/*
 * Supplies a themed preview of AssetPreviewScreen over two sample assets with the first one
 * already selected, plus a back-arrow icon. The themed wrapper reads the sample lambda through the
 * object each time it runs, so it renders exactly that sample.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.domain.model.AssetResourceType
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsAssetPreviewScreenKt {
    internal val lambda_1271800649: @Composable () -> Unit = @Composable {
        // Unlike the display-screen sample, these entries leave out the ninth constructor
        // argument, so that parameter takes its default value. Two entries give the preview more
        // than one asset to move between.
        val sampleAssets = listOf(
            AssetInfo(
                id = 1L,
                coverUri = "https://picsum.photos/200/300",
                path = "/sample/path/1",
                displayName = "image1.jpg",
                parent = "Sample Directory",
                size = 1024L,
                type = 1,
                mimeType = "image/jpeg",
                dateTaken = System.currentTimeMillis(),
                resourceType = AssetResourceType.IMAGE,
                duration = "00:00",
            ),
            AssetInfo(
                id = 2L,
                coverUri = "https://picsum.photos/200/300",
                path = "/sample/path/2",
                displayName = "video1.mp4",
                parent = "Sample Directory",
                size = 2048L,
                type = 3,
                mimeType = "video/mp4",
                dateTaken = System.currentTimeMillis(),
                resourceType = AssetResourceType.IMAGE,
                duration = "00:00",
            )
        )
        // index 0 opens on the first asset, and selectedAssets already contains that same asset,
        // so the opening page appears selected. The list's element type allows null entries.
        AssetPreviewScreen(
            index = 0,
            assets = sampleAssets,
            onAssetSelected = {},
            selectedAssets = SnapshotStateList<AssetInfo?>().apply { add(sampleAssets.first()) },
            onPreviewIndexChanged = { _ -> },
        )
    }

    internal val lambda_1471884211: @Composable () -> Unit = @Composable {
        RETheme(
            content = ComposableSingletonsAssetPreviewScreenKt.lambda_1271800649
        )
    }

    /**
     * The AutoMirrored variant flips the arrow's direction in right-to-left layouts.
     */
    internal val lambda946782567: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "",
        )
    }
}
