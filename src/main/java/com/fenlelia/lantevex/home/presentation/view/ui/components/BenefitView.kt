/*
 * Draws a benefit icon as a 50dp square with 16dp rounded corners, filled with a top-to-bottom
 * gradient between two colours, with the drawable centred inside. The Icon data class holds the
 * colours and the image that IconView reads.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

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

    /**
     * The image must be a drawable resource id, which painterResource loads.
     */
    data class Icon(
        val gradientTop: Color,
        val gradientBottom: Color,
        @DrawableRes val image: Int,
    )

    @Composable
    fun IconView(icon: Icon) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            icon.gradientTop,
                            icon.gradientBottom,
                        ),
                    )
                )
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(painter = painterResource(id = icon.image), contentDescription = null)
        }
    }

}
