package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The image of the ad that a conversation is about, loaded from its URL and cropped to fill.
 */
@Composable
internal fun ChannelImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build(),
        modifier = modifier.clip(RoundedCornerShape(8)),
        contentScale = ContentScale.Crop,
        contentDescription = null,
    )
}
