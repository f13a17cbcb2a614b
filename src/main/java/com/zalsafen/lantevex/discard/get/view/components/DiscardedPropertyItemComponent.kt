/*
 * Draws one discarded property as a row, with a cropped thumbnail on the left and a top-aligned
 * column beside it holding the title, the price text and a recover button. It keeps no state of
 * its own. Both callbacks receive the same item that was passed in, so the caller decides what an
 * image tap or a recovery does.
 */
package com.zalsafen.lantevex.discard.get.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyViewModel

/**
 * Each tap handler closes over discardedProperty, so the caller learns which item was tapped
 * without tracking indexes.
 */
@Composable
fun DiscardedPropertyItem(
    discardedProperty: DiscardedPropertyViewModel,
    onImageClick: (DiscardedPropertyViewModel) -> Unit,
    recoverClickListener: (DiscardedPropertyViewModel) -> Unit
) {
    // The 24dp bottom padding sits inside each item, which keeps space between items placed one
    // after another.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The painter loads imageUrl asynchronously through Coil. Because contentDescription is
        // null, screen readers skip the thumbnail.
        Image(
            painter = rememberAsyncImagePainter(discardedProperty.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .size(width = 90.dp, height = 86.dp)
                .background(RETheme.colors.colorBackground)
                .clip(RoundedCornerShape(8.dp))
                .clickable { onImageClick(discardedProperty) },
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // maxLines = 1 keeps a long title on a single line. The price text below has no limit
            // and may wrap.
            Text(
                text = discardedProperty.title,
                maxLines = 1,
                style = RETheme.typography.body2
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = discardedProperty.priceDescription,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            // This button is the only place that triggers recovery. Its label comes from the base
            // UI string resources.
            LantevexButtons.OutlinedSmallButton(
                onClick = { recoverClickListener(discardedProperty) },
                modifier = Modifier.wrapContentSize(),
                text = stringResource(R.string.discarded_property_recover)
            )
        }
    }
}
