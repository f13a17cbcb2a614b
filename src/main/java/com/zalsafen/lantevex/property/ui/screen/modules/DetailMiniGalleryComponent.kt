/*
 * Builds the multimedia block of a property detail screen: a divider, a heading, a row of up to
 * three photo thumbnails, a link showing the total photo count, and optional video and
 * virtual-tour cards. It holds no state. Every tap is passed straight to one of the caller's
 * lambdas, so the caller decides what opening a photo, the gallery, the video or the tour means.
 * The hasVideo and hasVirtualTour flags only decide which cards appear.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

@Composable
fun DetailMiniGalleryComponent(
    images: List<String>,
    hasVideo: Boolean,
    hasVirtualTour: Boolean,
    onPhotoClicked: (Int) -> Unit,
    onVideoClicked: () -> Unit,
    onGoToGalleryClicked: () -> Unit,
    onVirtualTourClicked: () -> Unit
) {
    // The bottom padding is zero, so any space below the last card comes from whatever the caller
    // places next.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the foundation Spacer used as a divider: a 1dp-high, full-width line painted by
        // its background. The one-argument Spacer(24.dp) calls below come from the imported theme
        // Spacer.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RETheme.colors.colorOutline)
        )
        Spacer(24.dp)
        // The heading semantics let accessibility services jump to this title as a section
        // heading.
        Text(
            modifier = Modifier.semantics { heading() },
            text = stringResource(R.string.property_detail_multimedia_title),
            style = RETheme.typography.title2
        )
        Spacer(24.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            (0..2).forEach {
                // getOrNull lets lists shorter than three render safely. With two images, only
                // indices 0 and 1 draw, and each takes weight 1f, so two thumbnails split the row
                // instead of leaving an empty third slot. With five images, only indices 0 to 2
                // appear here.
                if (images.getOrNull(it) != null) {
                    // The index passed to onPhotoClicked is the thumbnail's position in images,
                    // which is 0, 1 or 2. The caller can use it to open the gallery at that photo.
                    AsyncImage(
                        modifier = Modifier
                            .height(130.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .weight(1f)
                            .clickable { onPhotoClicked(it) },
                        model = images[it],
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        Spacer(16.dp)
        // Only the icon and label are clickable, because the row is not full width.
        Row(
            modifier = Modifier.clickable(onClick = onGoToGalleryClicked),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is decorative (null description), since the text beside it carries the
            // meaning.
            Image(
                painter = painterResource(id = R.drawable.ic_icons_bold_camera),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
            )
            Spacer(8.dp)
            // The count uses images.size, the whole list, not the at most three thumbnails shown.
            // With five images it reports five.
            Text(
                text = stringResource(
                    R.string.property_detail_multimedia_count_title,
                    images.size
                ),
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link1
            )
        }
        Spacer(24.dp)
        if (hasVideo) {
            // Modifier order matters here. The border is drawn outside the 16dp padding, and
            // clickable comes after the padding, so the touch and ripple area is the padded inner
            // content rather than the full bordered card. Reordering these modifiers changes the
            // tappable region.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, RETheme.colors.colorOutline, RoundedCornerShape(16.dp))
                    .padding(16.dp)
                    .clickable(onClick = onVideoClicked),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_illustrations_video),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
                Spacer(16.dp)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.property_multimedia_type_card_video_title),
                        style = RETheme.typography.link1
                    )
                    Text(
                        text = stringResource(R.string.property_multimedia_type_card_video_sub_title),
                        style = RETheme.typography.small
                    )
                }
            }
        }
        // The gap between the cards appears only when both are shown, so a single card is not
        // followed by a stray 24dp space.
        if (hasVideo && hasVirtualTour) {
            Spacer(24.dp)
        }
        if (hasVirtualTour) {
            // The layout matches the video card, but the border uses colorOutlineHigh instead of
            // colorOutline, and taps go to onVirtualTourClicked.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, RETheme.colors.colorOutlineHigh, RoundedCornerShape(16.dp))
                    .padding(16.dp)
                    .clickable(onClick = onVirtualTourClicked),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_illustrations_3d),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
                Spacer(16.dp)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.property_multimedia_type_card_3d_title),
                        style = RETheme.typography.link1
                    )
                    Text(
                        text = stringResource(R.string.property_multimedia_type_card_3d_sub_title),
                        style = RETheme.typography.small
                    )
                }
            }
        }
    }
}
