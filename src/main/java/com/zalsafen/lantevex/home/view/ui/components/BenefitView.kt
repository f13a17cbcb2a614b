/*
 * Draws a benefit icon in Compose: a 50 dp box with 16 dp rounded corners, filled with a
 * top-to-bottom gradient between two colours, with the drawable centred inside. Icon holds the two
 * colours and the drawable resource id that the view reads.
 */
package com.zalsafen.lantevex.home.view.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object BenefitView {

    @Composable
    fun IconView(icon: Icon) {
        // The clip comes before the background, so the gradient is cut to the rounded shape.
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(
                            icon.gradientTop,
                            icon.gradientBottom
                        )
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A null description marks the image as decorative for accessibility.
            Image(painter = painterResource(id = icon.image), contentDescription = null)
        }
    }

    data class Icon(
        val gradientTop: Color,
        val gradientBottom: Color,
        @DrawableRes val image: Int
    )
}
