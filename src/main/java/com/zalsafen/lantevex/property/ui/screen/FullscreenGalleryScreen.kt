/*
 * Shows images in a full-screen pager, with a close button and a page counter drawn over it. One
 * pager state, created from the starting index, is shared by the gallery and the counter, so both
 * always follow the same page. Leaving by system back or by the close button passes the page the
 * user is on back to the caller. Page changes inside the gallery go to the separate page-change
 * listener.
 */
package com.zalsafen.lantevex.property.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.oblera.spain.prado.R
import com.oblera.spain.prado.compose.OnBackPressed
import com.oblera.spain.prado.compose.PradoGallery
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography

@Composable
fun FullscreenGalleryScreen(
    images: List<String>,
    initialIndex: Int,
    onBackPressed: (Int) -> Unit,
    onPageChangedListener: (Int) -> Unit = {},
) {
    // The state is remembered and saved across recompositions, so initialIndex only sets the first
    // page when the state is created. Changing initialIndex later does not move the pager.
    val state = rememberPagerState(initialIndex)

    // Back and the close button report the same current page, so the caller learns where the user
    // stopped whichever way they leave.
    OnBackPressed {
        onBackPressed(state.currentPage)
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // In a Box, later children draw on top, so zIndex(1f) keeps this button above the gallery
        // declared below it.
        IconButton(
            onClick = { onBackPressed(state.currentPage) },
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.TopEnd)
                .zIndex(1f)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.prado_icon_close_m),
                tint = Color.White,
                contentDescription = null
            )
        }

        // The modifier order builds a 16dp outer margin, then a tinted background, then 6dp of
        // inner padding around the icon and text. The indicator is also raised above the gallery.
        FullscreenPageIndicator(
            modifier = Modifier
                .padding(16.dp)
                .background(MaterialTheme.colors.onBackground.copy(alpha = 0.3f))
                .padding(6.dp)
                .align(Alignment.TopStart)
                .zIndex(1f),
            state = state
        )

        PradoGallery(
            images = images,
            onPageChangedListener = onPageChangedListener,
            modifier = Modifier.fillMaxSize(),
            state = state,
        )
    }
}

@Composable
fun FullscreenPageIndicator(
    modifier: Modifier = Modifier,
    state: PagerState
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.prado_icon_camera_neg_m),
            tint = Color.White,
            contentDescription = null
        )

        // currentPage is zero-based, so 1 is added to it. For example, index 2 of 10 pages fills
        // the string with 3 and 10.
        Text(
            text = stringResource(
                id = R.string.prado_pageIndicator_text_number,
                state.currentPage + 1,
                state.pageCount
            ),
            color = Color.White,
            style = lantevexTypography.body
        )
    }
}
