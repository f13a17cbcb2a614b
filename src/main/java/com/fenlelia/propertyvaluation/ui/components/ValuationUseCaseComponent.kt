/*
 * Renders a fixed-width card for one valuation use case: a rounded image, then a title, then a
 * body text. These are stacked top to bottom on a rounded, info-colored background. The caller's
 * modifier comes before the card's own background and width. The image and both texts share 16dp
 * side insets, so their edges line up.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ValuationUseCaseComponent(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    title: String,
    body: String,
) {
    Column(
        modifier
            .background(RETheme.colors.colorInfoContainer, RoundedCornerShape(8.dp))
            .width(328.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The 16dp padding on each side plus the 296dp width fills the 328dp card exactly (16 +
        // 296 + 16 = 328). Padding comes before clip, so only the image gets rounded corners, not
        // its margin. A null contentDescription marks the image as decorative for accessibility.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .width(296.dp)
        )

        Spacer(size = 8.dp)

        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            text = title,
            style = RETheme.typography.subhead
        )

        Spacer(size = 16.dp)

        // The 32dp bottom padding gives the card its bottom margin, since nothing follows the
        // body.
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
            text = body,
            style = RETheme.typography.small
        )
    }
}

@Preview
@Composable
fun PreviewValuationUseCaseComponent() {
    RETheme {
        ValuationUseCaseComponent(
            imageRes = android.R.drawable.ic_menu_gallery,
            title = "Sell your property",
            body = "Know the value of your home before putting it on the market."
        )
    }
}
