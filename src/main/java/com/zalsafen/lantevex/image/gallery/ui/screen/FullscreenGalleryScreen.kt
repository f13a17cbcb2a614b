/*
 * Shows a list of images in a fullscreen pager that loops by mapping a large virtual page range
 * back onto real image indices. FullscreenGalleryScreen builds one PagerState and shares it with
 * the gallery, the page indicator and its own callbacks, so all of them agree on the current page.
 * Page changes, back presses and the close button report the real index, the virtual page modulo
 * the image count. A top bar overlays the page counter, an optional cast button and a close
 * button, and an optional contact bar sits at the bottom.
 */
package com.zalsafen.lantevex.image.gallery.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.oblera.spain.prado.compose.OnBackPressed
import com.zalsafen.lantevex.contact.view.ui.components.DetailContactButtons
import com.zalsafen.lantevex.image.gallery.R
import com.zalsafen.lantevex.image.gallery.cast.ui.CastButton
import com.zalsafen.lantevex.image.gallery.ui.model.FullscreenGalleryPresentationModel
import com.zalsafen.lantevex.image.gallery.ui.uicomponents.InfiniteImageGallery
import kotlinx.coroutines.flow.collectLatest

@Composable
fun FullscreenGalleryScreen(
    presentationModel: FullscreenGalleryPresentationModel,
    onBackPressed: (Int) -> Unit,
    showCastButton: Boolean,
    isBuildingPlan: Boolean = false,
    onPageChangedListener: (Int) -> Unit = { },
    onClickCallPhoneButton: () -> Unit,
    onClickSendMessageButton: () -> Unit,
    onImageAction: (String) -> Unit = { },
) {
    val images = presentationModel.images
    val realSize = images.size
    // The upper bound is coerced to at least 0 because coerceIn throws when its range is empty, as
    // it would be for an empty list (0..-1).
    val initialRealIndex = presentationModel.initialIndex.coerceIn(0, (realSize - 1).coerceAtLeast(0))
    // The pager loops over a large virtual page range; starting in the middle allows swiping both ways
    val virtualTotalPages = if (realSize > 0) realSize * 1000 else 0
    val midpoint = virtualTotalPages / 2
    // The result modulo realSize equals the requested index. For example, 5 images with
    // initialIndex 2 give 5000 pages, midpoint 2500 and start page 2502, and 2502 % 5 = 2.
    val initialVirtualPage = if (realSize > 0) {
        (midpoint / realSize) * realSize + initialRealIndex
    } else 0

    // With no images the pager has zero pages, and the start page is 0.
    val pagerState = rememberPagerState(
        initialPage = initialVirtualPage,
        pageCount = { virtualTotalPages }
    )

    val systemUiController = rememberSystemUiController()

    // snapshotFlow emits the current page first and then each change, so the listener also
    // receives the starting real index. collectLatest cancels work for a page that has already
    // been superseded.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collectLatest { virtualPage ->
                val realPage = if (realSize > 0) virtualPage % realSize else 0
                onPageChangedListener(realPage)
            }
    }

    // The system back press and the close button both pass the same real index, computed from the
    // virtual page.
    OnBackPressed {
        onBackPressed(if (realSize > 0) pagerState.currentPage % realSize else 0)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorOnBackground),
    ) {
        // zIndex keeps this bar above the gallery, which is declared later in the Box and would
        // otherwise draw on top.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .padding(horizontal = 16.dp)
                .zIndex(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FullscreenPageIndicator(
                modifier = Modifier.padding(vertical = 16.dp),
                state = pagerState,
                pageCount = realSize,
                isBuildingPlan = isBuildingPlan,
            )

            // The two equal weights split the free width around the cast button, centring it. When
            // the button is hidden, they still push the close button to the end.
            Spacer(Modifier.weight(0.5f))
            if (showCastButton) CastButton()
            Spacer(Modifier.weight(0.5f))
            IconButton(
                onClick = {
                    onBackPressed(if (realSize > 0) pagerState.currentPage % realSize else 0)
                },
                modifier = Modifier
                    .size(40.dp)
                    .testTag("CLOSE_GALLERY"),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = Color.White,
                    )
                },
            )
        }

        // The gallery receives the shared pagerState, so the indicator and the modulo mappings
        // above read the same page it shows.
        InfiniteImageGallery(
            images = images,
            onPageChangedListener = onPageChangedListener,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        )

        // The theme colour is read here during composition, because the effect's coroutine body
        // cannot read composable values.
        val statusBarBackgroundColor = RETheme.colors.colorOnBackground
        // A constant key runs this once per entry into composition, not on every recomposition.
        LaunchedEffect(null) {
            systemUiController.setStatusBarColor(color = statusBarBackgroundColor)
        }

        // The bar is aligned to the bottom of the Box, so it overlays the lower part of the
        // gallery.
        if (presentationModel.showContactBar) {
            DetailContactButtons(
                modifier = Modifier.align(Alignment.BottomCenter),
                contactBarType = presentationModel.contactBarPresentationModel.type,
                onClickPhone = onClickCallPhoneButton,
                onClickMessage = onClickSendMessageButton,
            )
        }
    }
}

/**
 * Shows an icon and a one-based "current of total" label derived from the shared PagerState and
 * the real image count.
 */
@Composable
fun FullscreenPageIndicator(
    modifier: Modifier = Modifier,
    state: PagerState,
    pageCount: Int,
    isBuildingPlan: Boolean = false,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .height(24.dp)
            .widthIn(min = 60.dp)
            .background(color = RETheme.colors.colorOnSurfaceDim2)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The building-plan flag only switches the leading icon between the plan and camera
        // drawables.
        Image(
            painter = painterResource(
                if (isBuildingPlan) R.drawable.ic_building_plan else R.drawable.ic_camera,
            ),
            contentDescription = null,
        )
        Spacer(4.dp)
        // The virtual page is reduced modulo pageCount and made one-based: page 2502 with 5 images
        // shows 3 of 5. With zero images it shows 0 of 0, which also avoids a modulo by zero.
        Text(
            stringResource(
                com.oblera.spain.prado.R.string.prado_pageIndicator_text_number,
                if (pageCount > 0) (state.currentPage % pageCount) + 1 else 0,
                pageCount,
            ),
            color = Color.White,
            style = RETheme.typography.caption1,
        )
    }
}
