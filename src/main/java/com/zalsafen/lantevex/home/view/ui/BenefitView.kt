/*
 * Draws a benefit icon as a 50dp tile with 16dp rounded corners, filled with a top-to-bottom
 * gradient and a drawable centred on it. Icon supplies the two gradient colours and the image that
 * IconView reads.
 */
package com.zalsafen.lantevex.home.view.ui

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

	data class Icon(
		val gradientTop: Color,
		val gradientBottom: Color,
		val image: Int
	)

	@Composable
	fun IconView(icon: Icon) {
		Box(
			Modifier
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
			contentAlignment = Alignment.Center
		) {
			Image(
				painterResource(id = icon.image),
				contentDescription = null,
			)
		}
	}
}
