/*
 * Shows a full-screen list of asset directories so the user can switch which directory the picker
 * is browsing, with the current directory named in the top bar. The composable keeps no state of
 * its own: the caller supplies the current directory and the list, and gets user actions back
 * through two callbacks. Tapping the title or the back arrow calls navigateUp, and tapping a row
 * passes that row's directory string to onSelected. Each row shows the directory name, its count,
 * an optional cover thumbnail and a check mark when it matches the current directory.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenlelia.realestate.imagepicker.domain.model.AssetDirectory
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.respain.debug.compose.preview.REThemePreview

/**
 * Because directory and assetDirectories arrive as parameters, the check mark and title only
 * change when the caller recomposes this screen with a new directory value after onSelected fires.
 */
@Composable
internal fun AssetSelectorScreen(
    directory: String,
    assetDirectories: List<AssetDirectory>,
    navigateUp: () -> Unit,
    onSelected: (String) -> Unit,
) {
    // Both the title row and the navigation icon invoke navigateUp, so tapping the directory name
    // with its up arrow has the same effect as pressing the back arrow.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                modifier = Modifier.statusBarsPadding(),
                title = {
                    Row(
                        modifier = Modifier.clickable(onClick = navigateUp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        content = {
                            Text(directory, fontSize = 18.sp)
                            Icon(Icons.Default.KeyboardArrowUp, "")
                        },
                    )
                },
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RETheme.colors.colorSurface,
                    navigationIconContentColor = RETheme.colors.colorOnSurface,
                    titleContentColor = RETheme.colors.colorOnSurface,
                    actionIconContentColor = RETheme.colors.colorOnSurface,
                ),
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(RETheme.colors.colorSurface),
        ) {
            // Rows appear in the order of assetDirectories; an empty list, as in the preview,
            // leaves only the top bar over the surface-colored background.
            items(assetDirectories) { assetDirectory ->
                val itemDirectory = assetDirectory.directory

                // The headline joins the name and the count in parentheses, so a directory
                // "Camera" with counts 12 reads "Camera (12)", with the count drawn in the dimmer
                // info color.
                ListItem(
                    headlineContent = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            content = {
                                Text(itemDirectory, color = RETheme.colors.colorOnSurface)
                                Text(
                                    " (${assetDirectory.counts})",
                                    color = RETheme.colors.colorInfoDim1,
                                )
                            },
                        )
                    },
                    leadingContent = {
                        assetDirectory.cover?.let { cover ->
                            val request = ImageRequest.Builder(LocalContext.current)
                                .data(cover)
                                .build()

                            // This image is only built when cover is non-null, leaving the leading
                            // slot empty otherwise; Coil loads it asynchronously, cropped to a
                            // 32dp square at low filter quality for an icon-sized preview.
                            AsyncImage(
                                model = request,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .aspectRatio(1f),
                                contentScale = ContentScale.Crop,
                                filterQuality = FilterQuality.Low,
                            )
                        }
                    },
                    trailingContent = {
                        if (directory == itemDirectory) {
                            // The match is plain string equality between each row's directory and
                            // the current one, so if two entries share the same string, both show
                            // the check mark.
                            Icon(Icons.Default.Done, "", tint = RETheme.colors.colorInfo)
                        }
                    },
                    modifier = Modifier.clickable { onSelected(itemDirectory) },
                    colors = ListItemDefaults.colors(
                        containerColor = RETheme.colors.colorSurface,
                    ),
                )
            }
        }
    }
}

/**
 * Renders the screen inside REThemePreview with an empty list and no-op callbacks, so only the top
 * bar titled "Assets" is drawn.
 */
@Composable
fun PreviewAssetSelectorScreen() {
    REThemePreview {
        AssetSelectorScreen(
            directory = "Assets",
            assetDirectories = emptyList(),
            navigateUp = {},
            onSelected = {},
        )
    }
}
