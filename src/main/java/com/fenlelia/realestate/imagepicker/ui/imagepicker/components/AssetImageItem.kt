/*
 * Draws square, center-cropped thumbnails of picker assets, loaded by Coil from a URI string with
 * a crossfade. AssetImageItem serves the main grid, with tap-to-preview, an optional long-press
 * handler and an optional remove button. SelectedAssetImageItem serves the list of chosen assets,
 * where a tap hands its AssetInfo back and selection also draws a primary-colored border. Both dim
 * the whole cell when selected, show a duration label for VIDEO and a dark "GIF" tag for GIF. The
 * three previews render the grid item in its selected state as an image, a video and a GIF.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.domain.model.AssetResourceType
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.respain.debug.compose.preview.REThemePreview

/**
 * The image fixes itself to a 1:1 aspect ratio, so the cell's height follows its width. A null
 * shape leaves the image unclipped. onState is passed straight to Coil, so callers can watch
 * loading, success and error states.
 */
@Composable
internal fun AssetImageItem(
    modifier: Modifier = Modifier,
    urlString: String,
    onRemove: (() -> Unit)? = null,
    selected: Boolean,
    shape: Shape? = null,
    type: AssetResourceType? = AssetResourceType.IMAGE,
    duration: String? = null,
    filterQuality: FilterQuality = FilterQuality.Low,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    navigateToPreview: () -> Unit,
    onLongClick: (() -> Unit)? = null,
) {
    // When selected is true, the background is black and the whole Box is drawn at 60% opacity.
    // When it is false, the background is transparent at full opacity.
    val backgroundColor = if (selected) Color.Black else Color.Transparent
    val alpha = if (selected) .6f else 1f
    // The caller's modifier is appended after the built-in fill, background and alpha. This
    // differs from SelectedAssetImageItem, where the caller's modifier comes first.
    Box(
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .alpha(alpha = alpha)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // combinedClickable sits after the clip, so the tap target is the same square as the
        // image. A null onLongClick leaves long-press without a handler, while a tap always calls
        // navigateToPreview.
        AsyncImage(
            modifier = Modifier
                .aspectRatio(1f)
                .then(
                    shape?.let { Modifier.clip(shape = it) }
                        ?: Modifier
                )
                .combinedClickable(onClick = navigateToPreview, onLongClick = onLongClick),
            contentDescription = null,
            model = ImageRequest.Builder(LocalContext.current)
                .data(urlString)
                .crossfade(true)
                .build(),
            contentScale = ContentScale.Crop,
            onState = onState,
            filterQuality = filterQuality,
        )
        // The remove button exists only when onRemove is given. It is a 16dp target pinned to the
        // top-right corner, 4dp in from each edge.
        onRemove?.let {
            IconButton(
                onClick = it,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 4.dp, top = 4.dp)
                    .size(16.dp),
            ) {
            }
        }
        // A null duration shows "00:00", so every VIDEO cell carries a label in the bottom-right
        // corner. Types other than VIDEO and GIF, including null, get no overlay.
        if (type == AssetResourceType.VIDEO) {
            Text(
                text = duration ?: "00:00",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 6.dp, bottom = 6.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
        // The GIF tag calls no align, so it falls back to the Box's TopStart alignment. Its
        // background is black at 40% alpha with 8dp rounded corners.
        if (type == AssetResourceType.GIF) {
            Box(modifier = Modifier
                .padding(end = 6.dp, bottom = 4.dp)
                .background(
                    Color(
                        .0f,
                        .0f,
                        .0f,
                        0.4f
                    ), RoundedCornerShape(8.dp)
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.text_gif),
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp, top = 1.dp, bottom = 1.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }

        }
    }
}

/**
 * Unlike AssetImageItem, this composable has no fillMaxSize, clip shape, state callback or
 * long-press handler. Its default filterQuality is None rather than Low.
 */
@Composable
internal fun SelectedAssetImageItem(
    assetInfo: AssetInfo,
    selected: Boolean,
    modifier: Modifier = Modifier,
    type: AssetResourceType? = AssetResourceType.IMAGE,
    duration: String? = null,
    filterQuality: FilterQuality = FilterQuality.None,
    onClick: (AssetInfo) -> Unit,
) {
    val backgroundColor = if (selected) Color.Black else Color.Transparent
    val alpha = if (selected) .6f else 1f
    // Only the caller's modifier sizes this Box, so a cell fills its space only if the caller asks
    // for that.
    Box(
        modifier
            .background(backgroundColor)
            .alpha(alpha = alpha),
        contentAlignment = Alignment.TopStart,
    ) {
        // The border is drawn before the padding, so it hugs the outer square. The clickable comes
        // after the padding, so the 3dp and 2dp insets do not respond to taps.
        AsyncImage(
            modifier = Modifier
                .aspectRatio(1f)
                .then(
                    if (selected) {
                        Modifier.border(BorderStroke(1.dp, RETheme.colors.colorPrimary))
                    } else {
                        Modifier
                    }
                )
                .padding(horizontal = 3.dp, vertical = 2.dp)
                .clickable {
                    // The callback receives the same AssetInfo that supplied the image URI, so the
                    // caller learns which asset was tapped.
                    onClick(assetInfo)
                },
            contentDescription = null,
            model = ImageRequest.Builder(LocalContext.current)
                .data(assetInfo.uriString)
                .crossfade(true)
                .build(),
            contentScale = ContentScale.Crop,
            filterQuality = filterQuality,
        )
        // This label uses 3dp insets and 10sp text, smaller than the 6dp insets and 14sp text in
        // AssetImageItem.
        if (type == AssetResourceType.VIDEO) {
            Text(
                text = duration ?: "00:00",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 3.dp, bottom = 3.dp),
                color = Color.White,
                fontSize = 10.sp,
            )
        }
        if (type == AssetResourceType.GIF) {
            Box(modifier = Modifier
                .padding(end = 6.dp, bottom = 4.dp)
                .background(
                    Color(
                        .0f,
                        .0f,
                        .0f,
                        0.4f
                    ), RoundedCornerShape(8.dp)
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.text_gif),
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp, top = 1.dp, bottom = 1.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }

        }
    }
}

/**
 * All three previews pass selected = true, so each one shows the dimmed black-backed state.
 */
@REThemePreview
@Composable
internal fun PreviewAssetImageItem() {
    REThemePreview {
        AssetImageItem(
            urlString = "https://images.example/sample",
            selected = true,
            navigateToPreview = {},
        )
    }
}

@REThemePreview
@Composable
internal fun PreviewAssetImageItemVideo() {
    REThemePreview {
        AssetImageItem(
            urlString = "https://images.example/sample",
            selected = true,
            type = AssetResourceType.VIDEO,
            duration = "10:35",
            navigateToPreview = {},
        )
    }
}

@REThemePreview
@Composable
internal fun PreviewAssetImageItemGif() {
    REThemePreview {
        AssetImageItem(
            urlString = "https://images.example/sample",
            selected = true,
            type = AssetResourceType.GIF,
            navigateToPreview = {},
        )
    }
}
