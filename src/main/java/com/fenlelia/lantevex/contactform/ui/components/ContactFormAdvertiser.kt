/*
 * Draws a bordered, rounded card showing an advertiser's optional logo, name and optional
 * reference, followed by a "see more properties" link row with an arrow. The caller supplies the
 * content through AdvertiserUiModel. The whole card is a single click target that calls
 * onSeeMoreProperties; the inner texts and images have no click handlers of their own.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.contactform.ui.components.model.AdvertiserUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Applied to the outer Box, so UI tests that find this tag reach and click the entire card rather
 * than just the link text.
 */
const val TEST_TAG_CONTACT_FORM_SEE_MORE_ADS = "TEST_TAG_CONTACT_FORM_SEE_MORE_ADS"

@Composable
fun ContactFormAdvertiser(
    modifier: Modifier = Modifier,
    advertiserUiModel: AdvertiserUiModel,
    onSeeMoreProperties: () -> Unit
) {
    // The border and clip use the same 8dp shape, and clip comes before clickable, so the click
    // ripple stays inside the rounded corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = RETheme.colors.colorOnSurfaceDim5,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .testTag(TEST_TAG_CONTACT_FORM_SEE_MORE_ADS)
            .clickable { onSeeMoreProperties() }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row {
                // An empty imageUrl skips both the image and its 8dp spacer, so the name starts
                // flush at the left padding.
                if (advertiserUiModel.imageUrl.isNotEmpty()) {
                    // Coil loads the URL asynchronously, and the primaryContainer background shows
                    // behind the box until the image draws. Crop fills 96x48 and trims the
                    // overflow: a 200x200 logo scales by 0.48 to 96x96, then loses its top and
                    // bottom to fit a height of 48.
                    val painter = rememberAsyncImagePainter(model = advertiserUiModel.imageUrl)

                    Image(
                        painter = painter,
                        contentScale = ContentScale.Crop,
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 96.dp, height = 48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(RETheme.colors.colorPrimaryContainer)
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                Column {
                    Text(
                        text = advertiserUiModel.name,
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.headline2
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    // A null reference omits this line entirely. When it is present, its extra 2dp
                    // of top padding adds to the 4dp spacer above for a 6dp gap under the name.
                    advertiserUiModel.reference?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 2.dp),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.body2
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            // The fixed 40dp height with vertical centring lines up the link text and the 24dp
            // arrow.
            Row(
                modifier = Modifier.height(40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the text take all the remaining width, which pushes the arrow to
                // the right edge.
                Text(
                    text = stringResource(id = R.string.contact_form_see_more_properties),
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.link2,
                    modifier = Modifier.weight(1f)
                )
                // The start padding sits inside the 24dp size, so the arrow is drawn in a 22x24
                // area.
                Image(
                    painter = rememberAsyncImagePainter(model = R.drawable.ic_arrow),
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 2.dp),
                    contentDescription = null
                )
            }
        }
    }
}
