/*
 * Draws a photo gallery: a top app bar with a title and a back arrow sits above a vertically
 * scrolling list that shows one image per string in photos. The up callback goes straight to the
 * arrow button. Each list entry is drawn by the private Photo composable, which passes its string
 * to Coil's AsyncImage as the image model.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.realestate.theme.RETheme

@Composable
fun GeoAdvisorGalleryScreen(
    photos: List<String>,
    onUpPressed: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.geoadvisor_photogallery_title),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.subhead
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = onUpPressed
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(id = com.zalsafen.lantevex.baseui.R.string.back)
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = RETheme.colors.colorSurface
            )
        )

        // Rows are composed lazily, so a row's image request starts only when that row is
        // composed. The list has 16dp of padding around it and 8dp between rows.
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items have no key, so rows are tracked by position, and duplicate strings each get
            // their own row and image.
            items(photos) { photo ->
                Photo(photo = photo)
            }
        }
    }
}

@Composable
private fun Photo(
    photo: String
) {
    // The width comes from the list, and the height is that width divided by 1.7923497, so a
    // 360dp-wide row is about 201dp tall. Crop fills that box and cuts off any overflow, and the
    // clip rounds the corners. Because the content description is null, screen readers announce
    // nothing for these images.
    AsyncImage(
        model = photo,
        contentDescription = null,
        modifier = Modifier
            .aspectRatio(1.7923497f)
            .clip(shape = RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
}
