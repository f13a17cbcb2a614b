/*
 * Draws a row of five star images, using the empty and full drawable pair chosen by size. The
 * number of filled stars follows rating, and tapping a star reports its 1-based position through
 * onRatingSelected. The component holds no state, so the caller must pass the chosen value back as
 * rating before the stars change.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.R

@Composable
fun ClickableRatingBarComponent(
    rating: Int,
    onRatingSelected: (rating: Int) -> Unit,
    size: ClickableRatingBar.Size
) {
    val emptyStarRes = when (size) {
        ClickableRatingBar.Size.Medium -> R.drawable.ic_star_medium_empty
        ClickableRatingBar.Size.Big -> R.drawable.ic_star_big_empty
    }

    val fullStarRes = when (size) {
        ClickableRatingBar.Size.Medium -> R.drawable.ic_star_medium_full
        ClickableRatingBar.Size.Big -> R.drawable.ic_star_big_full
    }

    val starsCount = 5
    Row {
        // A star is full when rating exceeds its index. Rating 3 fills indices 0 to 2, zero or
        // less leaves all five empty, and anything above 5 fills all five.
        repeat(starsCount) { index ->
            val tint = if (rating > index) fullStarRes else emptyStarRes
            Image(
                painter = painterResource(tint),
                contentDescription = stringResource(R.string.geoadvisor_of_5_stars, (index + 1).toString()),
                modifier = Modifier
                    .padding(end = if (index != (starsCount - 1)) 4.dp else 0.dp)
                    .clickable {
                        // Reports index plus one, so taps yield only 1 to 5, never 0.
                        onRatingSelected(index + 1)
                    }
            )
        }
    }
}
