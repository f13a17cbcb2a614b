/*
 * Shows a photo position badge built from the pager's zero-based currentPage plus one, over the
 * number of images.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.zalsafen.lantevex.property.ui.model.MediaUrl

private class PhotoIndicatorContent(
    private val pagerState: PagerState,
    private val urlList: List<MediaUrl.Image>,
) {
    @Composable
    operator fun invoke() {
        // Page index 0 with four images reads 1/4.
        LantevexPhotoIndicatorBadge(
            indicator = "${pagerState.currentPage + 1}/${urlList.size}"
        )
    }
}
