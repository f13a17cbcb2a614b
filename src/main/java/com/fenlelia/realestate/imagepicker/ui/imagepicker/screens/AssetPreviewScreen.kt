/*
 * Shows a set of assets in a full-screen horizontal pager, with a top bar naming the current
 * asset's kind, date and position, a bottom bar for selecting it and finishing, and a strip of the
 * assets already selected. AssetPreviewScreen owns the PagerState and reads the current AssetInfo
 * from it on each recomposition, so the titles, counter, bottom bar and strip highlight all follow
 * the visible page. AssetPreview draws the pages, ImagePreview loads each image through Coil, and
 * SelectorBottomBar handles selection. The selection is a SnapshotStateList shared with the
 * caller, so any change to it recomposes the strip and the indicator.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.screens

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.ui.imagepicker.components.AssetImageIndicator
import com.fenlelia.realestate.imagepicker.ui.imagepicker.components.SelectedAssetImageItem
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.respain.debug.compose.preview.REThemePreview
import kotlinx.coroutines.launch

/**
 * initialPage is used only when the pager state is created, and pageCount reads assets.size
 * through a lambda. The selected list is read here but changed only through the bottom bar's
 * callback and AssetImageIndicator, which also receives the list.
 */
@Composable
fun AssetPreviewScreen(
    initialPage: Int,
    assets: List<AssetInfo>,
    navigateUp: () -> Unit,
    selectedList: SnapshotStateList<AssetInfo>,
    onSelectChanged: (AssetInfo) -> Unit
) {
    // The pager state is recreated whenever the asset list changes
    val pageState = key(assets) {
        rememberPagerState(
            initialPage = initialPage,
            pageCount = { assets.size }
        )
    }
    val scope = rememberCoroutineScope()
    // The current asset is looked up by the pager's page index. For example, on the third of five
    // pages the index is 2, and the counter in the actions slot shows "3/5".
    val info = assets[pageState.currentPage]
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = {
                    IconButton(
                        onClick = { navigateUp() }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                title = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = when (info.isImage()) {
                                true -> stringResource(R.string.preview_title_image)
                                false -> stringResource(R.string.preview_title_video)
                            },
                            style = RETheme.typography.body
                        )
                        Text(
                            text = info.dateString,
                            style = RETheme.typography.smallExtra
                        )
                    }
                },
                actions = {
                    Text(
                        "${pageState.currentPage + 1}/${assets.size}",
                        modifier = Modifier.padding(horizontal = 4.dp),
                        style = RETheme.typography.body
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RETheme.colors.colorSurface,
                    navigationIconContentColor = RETheme.colors.colorOnSurface,
                    titleContentColor = RETheme.colors.colorOnSurface,
                    actionIconContentColor = RETheme.colors.colorOnSurface,
                )
            )
        },
        bottomBar = {
            SelectorBottomBar(
                assetInfo = info,
                selectedList = selectedList
            ) { asset ->
                navigateUp()
                // Done first calls navigateUp and then, if nothing was chosen, adds the asset now
                // on screen. Finishing with an empty selection therefore returns the viewed asset,
                // while a non-empty selection is left as it is.
                if (selectedList.isEmpty()) {
                    selectedList.add(asset)
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .background(RETheme.colors.colorSurface),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The pager fills the box, and the strip is drawn after it, so it sits on top, aligned
            // to the bottom centre.
            AssetPreview(assets, pageState)
            // The strip is composed only while at least one asset is selected.
            if (selectedList.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(RETheme.colors.colorInfoContainer)
                        .padding(horizontal = 2.dp, vertical = 2.dp)
                ) {
                    itemsIndexed(selectedList) { _, item ->
                        val isCurrent = item.id == info.id
                        // An item is highlighted when its id matches the asset on the current
                        // page, so the highlight moves as the user swipes.
                        SelectedAssetImageItem(
                            assetInfo = item,
                            selected = isCurrent,
                            modifier = Modifier.size(64.dp),
                            type = item.resourceType,
                            duration = item.formattedDuration,
                            onClick = { asset ->
                                val index1 = assets.indexOfFirst { it.id == asset.id }
                                when (index1 == -1) {
                                    // A selected asset whose id is not in assets cannot be paged
                                    // to, so it is handed to onSelectChanged instead.
                                    true -> onSelectChanged(asset)
                                    // animateScrollToPage is a suspend call, so it runs in the
                                    // composition's coroutine scope. For example, tapping an asset
                                    // found at index 4 animates the pager to page 4, and the
                                    // counter then reads "5/n".
                                    false -> scope.launch {
                                        pageState.animateScrollToPage(index1)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Loads the image at uriString with Coil and draws it filling the available space, with low filter
 * quality.
 */
@Composable
fun ImagePreview(
    modifier: Modifier = Modifier,
    uriString: String,
    placeholder: @Composable (() -> Unit)? = null
) {
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(uriString)
            .decoderFactory(
                when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    true -> ImageDecoderDecoder.Factory()
                    false -> GifDecoder.Factory()
                }
            )
            .build(),
        filterQuality = FilterQuality.Low
    )
    // The placeholder is composed only while the painter's state is Loading. It is drawn in the
    // same parent before the Image, and once loading ends, whether by success or error, it is no
    // longer composed.
    if (placeholder != null && painter.state is AsyncImagePainter.State.Loading) {
        placeholder()
    }
    // fillMaxSize comes first and the caller's modifier is chained after it with then.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
    )
}

/**
 * Lays out a selection indicator with its label on the left and a Done button on the right, spread
 * apart by SpaceBetween.
 */
@Composable
fun SelectorBottomBar(
    assetInfo: AssetInfo,
    selectedList: SnapshotStateList<AssetInfo>,
    onClick: (AssetInfo) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorSurface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The selected flag uses contains, so it depends on AssetInfo equality, not on
            // comparing ids as the strip does.
            AssetImageIndicator(
                assetInfo = assetInfo,
                selected = selectedList.contains(assetInfo),
                size = 22.dp,
                fontSize = 14.sp,
                assetSelected = selectedList
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.text_asset_select),
                color = RETheme.colors.colorOnSurface,
                fontSize = 14.sp
            )
        }
        // The button passes the asset shown in the bar to onClick, not the selection list.
        LantevexButtons.FilledSmallButton(
            onClick = { onClick(assetInfo) },
            modifier = Modifier.defaultMinSize(1.dp, 1.dp),
            text = stringResource(R.string.text_done)
        )
    }
}

/**
 * Renders one page per entry in list, indexed by the pager's page index.
 */
@Composable
private fun AssetPreview(
    list: List<AssetInfo>,
    state: PagerState
) {
    HorizontalPager(
        state = state,
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 0.dp)
    ) { index ->
        val info = list[index]
        // Only image assets get content, so a page for any other asset stays empty here.
        if (info.isImage()) {
            ImagePreview(uriString = info.uriString)
        }
    }
}


/**
 * Renders the screen inside REThemePreview with no assets and an empty selection list.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAssetPreviewScreen() {
    REThemePreview {
        AssetPreviewScreen(initialPage = 0, assets = emptyList(), navigateUp = {}, selectedList = mutableStateListOf(), onSelectChanged = {})
    }
}
