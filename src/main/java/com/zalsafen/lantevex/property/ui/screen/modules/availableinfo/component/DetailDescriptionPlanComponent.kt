/*
 * Shows a floor-plan style image loaded from a URL, with a small round expand badge over its
 * bottom-right corner. The image and the badge both call the same onClick, so a tap on either
 * opens the same action.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

@Composable
fun DetailDescriptionPlanComponent(
    imageUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The Box's TopStart alignment is only a default; each child sets its own alignment. The
    // caller's modifier goes to the image, not to this Box.
    Box(contentAlignment = Alignment.TopStart) {
        // Coil loads imageUrl asynchronously. Crop fills the 180 dp tall, full-width area without
        // letter-boxing. The clip comes before clickable, so the press ripple also keeps the 16 dp
        // rounded corners.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageUrl
            ),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .height(180.dp)
                .clip(RoundedCornerShape(16.dp))
                .align(Alignment.Center)
                .clickable(onClick = onClick),
            contentScale = ContentScale.Crop,
        )
        // The badge background is onBackground at 50% alpha. The icon is tinted with the
        // background colour, so it contrasts with that backdrop over any picture.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp)
                .clickable(onClick = onClick),
            shape = CircleShape,
            color = RETheme.colors.colorOnBackground.copy(alpha = 0.5f)
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_open_arrows),
                contentDescription = null,
                modifier = Modifier.padding(2.dp),
                tint = RETheme.colors.colorBackground
            )
        }
    }
}
