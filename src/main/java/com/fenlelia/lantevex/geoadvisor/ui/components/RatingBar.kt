/*
 * Draws a row of five star images and picks a full, half or empty drawable for each one from a
 * fractional rating.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Star positions are indexes 0 through 4, and each threshold below is offset by the star's index.
 */
private const val RATING_STAR_COUNT = 5
private const val FULL_STAR_THRESHOLD = 0.8f
private const val EMPTY_STAR_THRESHOLD = 0.2f

@Composable
fun RatingBar(rating: Float) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        repeat(RATING_STAR_COUNT) { index ->
            Image(
                painter = painterResource(
                    when {
                        // The empty check runs first. For rating 2.5, stars 0 and 1 are full (2.5
                        // ≥ 0.8 and 2.5 ≥ 1.8), star 2 is half (2.2 ≤ 2.5 < 2.8), and stars 3 and
                        // 4 are empty.
                        rating < EMPTY_STAR_THRESHOLD + index -> R.drawable.ic_star_empty
                        rating >= FULL_STAR_THRESHOLD + index -> R.drawable.ic_star_full
                        else -> R.drawable.ic_star_half
                    }
                ),
                modifier = Modifier.padding(
                    end = if (index == RATING_STAR_COUNT - 1) 0.dp else 4.dp
                ),
                contentDescription = null
            )
        }
    }
}
