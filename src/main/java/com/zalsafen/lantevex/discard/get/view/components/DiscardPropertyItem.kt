/*
 * Lays out one discarded ad from a DiscardedPropertyUiModel as a row with a fixed-size photo on
 * the left and a column of title, price and recover button on the right. It keeps no state of its
 * own: both taps go back through the two lambdas, so the caller decides what opening or recovering
 * does.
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
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyUiModel

/**
 * One row of the discarded list: the photo, the title and price, and the recover button. A tap
 * on the photo calls onItemClick, the button onRecoverClick.
 */
@Composable
fun DiscardPropertyItem(
    discardPropertyUiModel: DiscardedPropertyUiModel,
    onItemClick: () -> Unit,
    onRecoverClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to this outer row only; every child starts from a fresh
    // Modifier.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Because background comes before clip, the background colour fills the whole square 90 by
        // 86 dp box, while the image and the tap ripple after clip get the 8 dp rounded corners;
        // Crop fills the box and cuts off what overflows.
        Image(
            painter = rememberAsyncImagePainter(discardPropertyUiModel.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .size(width = 90.dp, height = 86.dp)
                .background(RETheme.colors.colorBackground)
                .clip(RoundedCornerShape(8.dp))
                .clickable { onItemClick() },
            contentScale = ContentScale.Crop
        )
        // The 16 dp gap separates the photo from the text column.
        Spacer(modifier = Modifier.width(16.dp))
        // The column wraps its content, so the button below keeps its own width instead of
        // stretching.
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // maxLines 1 cuts a long title to a single line; the price below has no limit and can
            // wrap.
            Text(
                text = discardPropertyUiModel.title,
                maxLines = 1,
                style = RETheme.typography.body2
            )
            // The 2 dp and 12 dp spacers keep title and price close together and set the button
            // apart.
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = discardPropertyUiModel.priceDescription,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The label comes from a string resource, so it follows the device language.
            LantevexButtons.OutlinedSmallButton(
                onClick = onRecoverClick,
                modifier = Modifier.wrapContentSize(),
                text = stringResource(R.string.discarded_property_recover)
            )
        }
    }
}
