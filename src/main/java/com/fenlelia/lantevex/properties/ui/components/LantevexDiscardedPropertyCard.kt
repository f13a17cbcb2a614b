/*
 * Lays out one row with a fixed 72dp photo on the left, the title and subtitle stacked in the
 * middle, and a recover text button on the right, all vertically centred. The photo loads
 * asynchronously from photoUrl and is cropped to fill its square.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalsafen.lantevex.baseui.R

/**
 * The card of a discarded ad in the results list: its photo, title and subtitle, and the button
 * that recovers it.
 */
@Composable
fun LantevexDiscardedPropertyCard(
    photoUrl: String,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onRecoverClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the photo as decorative for accessibility services.
        AsyncImage(
            model = photoUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(72.dp),
        )
        // weight(1f) gives the text column the width left after the photo and button are measured.
        // Long titles wrap there instead of pushing the button off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        ) {
            Text(text = title)
            Text(text = subtitle)
        }
        // The whole click is handed to the caller; the card keeps no state of its own.
        TextButton(onClick = onRecoverClick) {
            Text(text = stringResource(R.string.discarded_property_recover))
        }
    }
}
