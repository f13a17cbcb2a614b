/*
 * Draws a home-screen section with an icon, a title, one row per post from a LantevexLifeUiModel,
 * and a show-more button. NewHomeLantevexLifeComponent lays out the section and calls the private
 * LantevexLifePostItem once for each post. A tap on a row passes that post and its list index back
 * through onPostPressed, and the button calls onSeeMorePressed.
 */
package com.zalsafen.lantevex.home.view.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.home.R

/**
 * Renders one post as a row, with a 70 dp image on the left and the title above the subtitle to
 * its right; only title, subtitle and imageUrl are read here.
 */
@Composable
private fun LantevexLifePostItem(post: LantevexLifePost, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Coil loads imageUrl asynchronously; Crop fills the whole 70 dp square and the clip
        // rounds its corners to 16 dp.
        AsyncImage(
            model = post.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = post.title,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body
            )
            Spacer(8.dp)
            Text(
                text = post.subtitle,
                color = RETheme.colors.colorOnSurfaceDim3,
                style = RETheme.typography.caption2
            )
        }
    }
}

@Composable
fun NewHomeLantevexLifeComponent(model: LantevexLifeUiModel, onSeeMorePressed: () -> Unit, onPostPressed: (post: LantevexLifePost, index: Int) -> Unit, modifier: Modifier = Modifier) {
    // The background is drawn before the padding, so the 24 dp vertical padding lies inside the
    // colored area; only the top two corners are rounded.
    Column(
        modifier = modifier
            .background(
                color = RETheme.colors.colorInfoContainer,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(24.dp)
        Image(
            painter = painterResource(R.drawable.ic_lantevex_life),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(16.dp)
        Text(
            text = stringResource(R.string.home_lantevex_life_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title2
        )
        Spacer(16.dp)
        // With an empty posts list no rows are drawn, but the icon, title and button still appear;
        // index is the post's 0-based position in model.posts.
        model.posts.forEachIndexed { index, it ->
            LantevexLifePostItem(
                post = it,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickable {
                        onPostPressed.invoke(it, index)
                    }
                    .padding(8.dp)
            )
            Spacer(8.dp)
        }
        Spacer(16.dp)
        LantevexButtons.OutlinedLargeButton(
            onSeeMorePressed,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.show_more_news)
        )
    }
}
