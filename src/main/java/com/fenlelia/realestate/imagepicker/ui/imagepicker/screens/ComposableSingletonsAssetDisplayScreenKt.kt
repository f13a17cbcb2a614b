/*
 * Holds reusable composable lambdas for the asset display screen. One builds a sample image asset
 * and shows it through AssetImage, and another shows a top app bar for a sample directory with
 * nothing selected. Two give camera and album text labels, and one gives a close icon. Two further
 * lambdas wrap the asset and app bar samples in RETheme. Each wrapper reads its sample field
 * through the object only when its own body runs, so the themed previews always show those same
 * samples.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.domain.model.AssetResourceType
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsAssetDisplayScreenKt {
    internal val lambda_192880892: @Composable () -> Unit = @Composable {
        // The ninth argument is a positional null placed after named ones. Kotlin accepts this
        // only when it sits in its own parameter's slot, so this call depends on the AssetInfo
        // constructor keeping that parameter order. dateTaken reads the current clock, so the
        // sample's timestamp differs on each run.
        val sampleAsset = AssetInfo(
            id = 1L,
            coverUri = "https://picsum.photos/200/300",
            path = "/sample/path/1",
            displayName = "image1.jpg",
            parent = "Sample Directory",
            size = 1024L,
            type = 1,
            mimeType = "image/jpeg",
            null,
            dateTaken = System.currentTimeMillis(),
            resourceType = AssetResourceType.IMAGE,
            duration = "00:00",
        )
        // The selection list starts empty and every callback does nothing, so the sample image
        // renders unselected and taps have no effect.
        AssetImage(
            asset = sampleAsset,
            selectedAssets = mutableStateListOf(),
            onAssetSelected = {},
            isAssetSelectable = {},
        )
    }

    internal val lambda_1340849730: @Composable () -> Unit = @Composable {
        // emptyList() means the app bar is shown with zero selected assets.
        DisplayTopAppBar(
            directory = "Sample Directory",
            selectedAssets = emptyList(),
            onSelectionChanged = {},
            onDirectorySelected = {},
        )
    }

    /**
     * The RowScope receiver lets this label be passed only where content runs inside a row scope.
     */
    internal val lambda_580934134: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.label_camera),
            color = RETheme.colors.colorOnSurfaceDim2,
            fontSize = 16.sp,
            style = RETheme.typography.link1,
        )
    }

    internal val lambda1653352148: @Composable () -> Unit = @Composable {
        RETheme(
            content = ComposableSingletonsAssetDisplayScreenKt.lambda_1340849730
        )
    }

    /**
     * The description is an empty string rather than null.
     */
    internal val lambda_705615868: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "",
        )
    }

    /**
     * Same 16.sp size as the camera label, but it uses colorInfo and the link2 style instead of
     * colorOnSurfaceDim2 and link1.
     */
    internal val lambda1240691329: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.label_album),
            color = RETheme.colors.colorInfo,
            fontSize = 16.sp,
            style = RETheme.typography.link2,
        )
    }

    internal val lambda1136118938: @Composable () -> Unit = @Composable {
        RETheme(
            content = ComposableSingletonsAssetDisplayScreenKt.lambda_192880892
        )
    }
}
