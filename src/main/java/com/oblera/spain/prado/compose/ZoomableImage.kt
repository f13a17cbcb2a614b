/*
 * Loads an image from a string source with Coil and shows it in a Compose box, choosing what to
 * draw from the painter's state. It shows a tinted placeholder while the painter's state is empty
 * or loading, the decoded image inside a Zoomable container on success, and a tinted no-photo
 * drawable on error. Reading the painter's state during composition subscribes to it, so each
 * state change recomposes the box.
 */
package com.oblera.spain.prado.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.mxalbert.zoomable.Zoomable
import com.oblera.spain.prado.R

/**
 * Bound for the decode; with Scale.FIT a 4000x3000 source comes out near 2048x1536.
 */
private const val ZOOMABLE_IMAGE_SIZE = 2048

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    image: String,
    size: Int = ZOOMABLE_IMAGE_SIZE
) {
    // The explicit size means the request need not wait for layout to learn its target size, and
    // the loading branch never draws this painter.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context = LocalContext.current)
            .data(image)
            .placeholder(R.drawable.prado_placeholder)
            .size(size)
            .scale(Scale.FIT)
            .build()
    )
    val state = painter.state
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (state) {
            AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading -> {
                // Center alignment overrides the box's TopStart, and the onBackground tint makes
                // the drawable follow the theme.
                Image(
                    painter = painterResource(id = R.drawable.prado_placeholder),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
                )
            }
            is AsyncImagePainter.State.Success -> {
                // Shadows the size parameter; a 2048x1536 result gives a ratio of about 1.33.
                // aspectRatio comes before fillMaxSize, so that ratio is kept.
                val size = painter.intrinsicSize
                Zoomable {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(size.width / size.height)
                            .fillMaxSize()
                    )
                }
            }
            is AsyncImagePainter.State.Error -> {
                Image(
                    painter = painterResource(id = R.drawable.prado_nophoto),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
                )
            }
        }
    }
}
