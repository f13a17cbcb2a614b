/*
 * Renders the picker's main grid from an ImagePickerState and turns taps into calls on the
 * callbacks it receives, keeping no state of its own. The selection is the state's
 * SnapshotStateList, read during composition so cells, day headers and the bottom button follow
 * its changes, while selection requests leave through selectAll, unselectAll and onImageLongClick.
 * The limit of MAX_ASSETS is checked here before a single image is added, and taken from
 * selectAll's result for a whole day. Close and pick hand over a list copy of the selection; the
 * top bar and each cell are their own composables.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.presentation.viewmodel.ImagePickerState
import com.fenlelia.realestate.imagepicker.ui.imagepicker.components.AppBarButton
import com.fenlelia.realestate.imagepicker.ui.imagepicker.components.AssetImageIndicator
import com.fenlelia.realestate.imagepicker.ui.imagepicker.components.AssetImageItem
import com.fenlelia.realestate.theme.RETheme

/** At most this many images can be picked, as the select button and the indicator say. */
private const val MAX_ASSETS = 30

/**
 * The picker's main screen: the current folder's images grouped by day, with the camera as the
 * first cell. A tap on an image opens its preview, the indicator selects it, and each day can be
 * selected or cleared at once. The top bar closes the picker or opens the folder list; the bottom
 * button hands the selection over.
 */
@Composable
internal fun AssetDisplayScreen(
    displayState: ImagePickerState,
    onCameraLaunch: () -> Unit,
    onDropDownLaunch: (String) -> Unit,
    onPicked: (List<AssetInfo>) -> Unit,
    onClose: (List<AssetInfo>) -> Unit,
    selectAll: (List<AssetInfo>, Int) -> Boolean,
    unselectAll: (List<AssetInfo>) -> Unit,
    onNavigateToPreview: (Int, String) -> Unit,
    onImageLongClick: (Boolean, AssetInfo) -> Unit,
) {
    // Kept for the limit toasts, which are shown from click lambdas where composition locals can't
    // be read.
    val context = LocalContext.current
    // Resolved here, during composition, because stringResource is composable and can't be called
    // inside the click handlers that show it; the limit is formatted into the message.
    val messageSelectedExceed = stringResource(R.string.message_selected_exceed, MAX_ASSETS)
    // The live state list, not a copy: reads below recompose when it changes, and toList() is
    // taken only when the selection is handed over.
    val selectedAssets = displayState.selected
    Scaffold(
        containerColor = RETheme.colors.colorSurface,
        topBar = {
            DisplayTopAppBar(
                directory = displayState.currentDirectory,
                selectedAssets = selectedAssets,
                onSelectionChanged = { onClose(selectedAssets.toList()) },
                onDirectorySelected = { onDropDownLaunch(displayState.currentDirectory) },
            )
        },
        bottomBar = {
            if (selectedAssets.isNotEmpty()) {
                // The pick button exists only while the selection is non-empty.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // count drives the button's label; onPicked gets a copy of the selection taken
                    // at the moment of the tap.
                    AppBarButton(count = selectedAssets.size, onPicked = { onPicked(selectedAssets.toList()) })
                }
            }
        },
    ) { paddingValues ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // First grid cell, before any day: a square tile that calls onCameraLaunch and takes
            // one of the three columns.
            item {
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable { onCameraLaunch() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.label_camera),
                        color = RETheme.colors.colorOnSurfaceDim2,
                        fontSize = 16.sp,
                        style = RETheme.typography.link1,
                    )
                }
            }
            // Days come in the map's iteration order, each one a header followed by its images; a
            // day's images start on a new row because the header spans all three columns through
            // maxLineSpan.
            displayState.assets.forEach { (dateString, assets) ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // isNotEmpty guards the empty case: containsAll of an empty list is true,
                    // which would label an empty day as all selected.
                    val allSelected = assets.isNotEmpty() && selectedAssets.containsAll(assets)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = dateString,
                            modifier = Modifier.weight(1f),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.subhead,
                        )
                        // One toggle per day: the deselect text when every image of the day is in
                        // the selection, the select text otherwise, so a day with 4 images of
                        // which 3 are selected offers select all.
                        Text(
                            text = stringResource(if (allSelected) R.string.text_deselect_all else R.string.text_select_all),
                            modifier = Modifier.clickable {
                                // Deselecting needs no limit check; selecting lets selectAll apply
                                // MAX_ASSETS, and a true result from it is shown as the limit
                                // toast.
                                if (allSelected) {
                                    unselectAll(assets)
                                } else if (selectAll(assets, MAX_ASSETS)) {
                                    Toast.makeText(context, messageSelectedExceed, Toast.LENGTH_SHORT).show()
                                }
                            },
                            color = RETheme.colors.colorPrimary,
                            style = RETheme.typography.link1,
                        )
                    }
                }
                // index counts within this day's list, not the grid, so the preview is opened by
                // day and position: the third image of a day gives index 2 with that day's
                // dateString.
                itemsIndexed(assets) { index, asset ->
                    AssetImage(
                        asset = asset,
                        selectedAssets = selectedAssets,
                        onAssetSelected = { onNavigateToPreview(index, dateString) },
                        isAssetSelectable = { select ->
                            if (select && selectedAssets.size >= MAX_ASSETS) {
                                // Adding past the limit is refused here: with 30 already selected,
                                // a request for a 31st shows the toast and onImageLongClick isn't
                                // called. A removal skips the check, whatever the count.
                                Toast.makeText(context, messageSelectedExceed, Toast.LENGTH_SHORT).show()
                            } else {
                                // select is the wanted new state, true to add the asset and false
                                // to remove it.
                                onImageLongClick(select, asset)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * One cell: the image, with its selection indicator in the top end corner. A tap on the image
 * calls onAssetSelected; the indicator passes the new selection to isAssetSelectable.
 */
@Composable
internal fun AssetImage(
    asset: AssetInfo,
    selectedAssets: SnapshotStateList<AssetInfo>,
    onAssetSelected: () -> Unit,
    isAssetSelectable: (Boolean) -> Unit,
) {
    // Read from the state list during composition, so the cell redraws when the selection gains or
    // loses this asset.
    val selected = selectedAssets.contains(asset)
    Box(modifier = Modifier.aspectRatio(1f)) {
        // A long press asks for the opposite of the current state through the same callback as the
        // indicator, so both go through the same limit check.
        AssetImageItem(
            modifier = Modifier.fillMaxSize(),
            urlString = asset.uriString,
            selected = selected,
            type = asset.resourceType,
            duration = asset.formattedDuration,
            navigateToPreview = onAssetSelected,
            onLongClick = { isAssetSelectable(!selected) },
        )
        // Drawn after the image, so the indicator sits above it in the top end corner and gets the
        // taps made there.
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            AssetImageIndicator(
                assetInfo = asset,
                selected = selected,
                assetSelected = selectedAssets,
                onSelectedChange = isAssetSelectable,
            )
        }
    }
}

/**
 * The close button, then the current folder's name with a drop-down arrow that opens the folder
 * list.
 */
@Composable
internal fun DisplayTopAppBar(
    directory: String,
    selectedAssets: List<AssetInfo>,
    onSelectionChanged: (List<AssetInfo>) -> Unit,
    onDirectorySelected: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Close sends the list it was given; the caller's lambda ignores it and sends its own copy
        // of the selection.
        IconButton(onClick = { onSelectionChanged(selectedAssets) }) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.gallery_picker_buton_dialog_close),
                tint = RETheme.colors.colorOnSurface,
            )
        }
        // weight(1f) gives the folder title all the width left after the close button.
        Column(modifier = Modifier.weight(1f)) {
            // Name and arrow form one clickable row, so a tap on either opens the folder list.
            Row(
                modifier = Modifier.clickable { onDirectorySelected() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = directory,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title3,
                )
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    tint = RETheme.colors.colorOnSurface,
                )
            }
        }
    }
}
