/*
 * Adds one lazy-grid item per image, with each item's column span taken from
 * GridItemSpanCalculator using the list size and the item's index. Each item is drawn by the item
 * slot, which by default shows a cropped, async-loaded image that reports its index to
 * onImageClick.
 */
package com.zalsafen.lantevex.image.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.image.gallery.utils.GridItemSpanCalculator
import com.zalsafen.lantevex.property.ui.model.MediaUrl

fun LazyGridScope.MosaicGalleryComponent(
    mediaList: List<MediaUrl.Image>,
    onImageClick: (Int) -> Unit,
    item: @Composable (url: String, index: Int) -> Unit =
        { url: String, index: Int ->
            MosaicGalleryImageItem(
                url = url,
                index = index,
                onClick = onImageClick
            )
        }
) {
    // Spans depend on mediaList.size as well as the index, so the same position can span
    // differently when the list length changes.
    items(
        mediaList,
        span = {
            GridItemSpan(GridItemSpanCalculator.calculate(mediaList.size, it.index))
        },
        contentType = { null }
    ) {
        // A missing entry gives an empty string, so the slot is still called rather than the tile
        // being skipped.
        val url: String? = mediaList.getOrNull(it.index)?.url
        item(url ?: "", it.index)
    }
}

@Composable
fun MosaicGalleryImageItem(
    modifier: Modifier = Modifier,
    url: String,
    index: Int,
    onClick: ((Int) -> Unit)? = null,
) {
    // Width fills the cell and height is width divided by 1.5, so 300 wide gives 200 tall; clicks
    // are disabled when onClick is null, and the index string is the test tag.
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = stringResource(id = R.string.ImageRowList),
        modifier = modifier
            .aspectRatio(1.5f)
            .fillMaxWidth()
            .background(color = RETheme.colors.colorInfoContainer)
            .clickable(enabled = onClick != null) { onClick?.invoke(index) }
            .testTag(index.toString()),
        contentScale = ContentScale.Crop,
    )
}
