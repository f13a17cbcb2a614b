/*
 * Shows an adjacent property's images in a paged photo carousel and fills the carousel's badge
 * slots with the media, status and label badge composables, all built from the same Adjacent
 * model.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class AdjacentCarousel(
    private val adjacent: ItemPresentationModel.Adjacent
) {

    @Composable
    fun Content() {
        // Filter only images and create a stable list
        val stableImageList = remember(adjacent) {
            adjacent.mediaList.filterIsInstance<MediaUrl.Image>()
        }

        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = remember(stableImageList) { { stableImageList.size } }
        )

        LantevexCarrouselPhotosPager(
            photosUrlList = adjacent.mediaList.filterIsInstance<MediaUrl.Image>().map { it.url },
            pagerState = pagerState,
            carouselPhotos = {
                CarouselPage(
                    pagerState = pagerState,
                    imageList = stableImageList
                )
            },
            carouselVideoBadge = {
                AdjacentBadges(adjacent = adjacent).Content()
            },
            carouselTopBadge = {
                StatusBadges(adjacent = adjacent).Content()
            },
            carouselProductBadge = {
                LabelBadges(adjacent = adjacent).Content()
            },
        )
    }
}
