/*
 * Renders a home-screen section of posts from a LantevexLifeUiModel, with a header, one tappable
 * row per post and a "show more" button at the end. NewHomeLantevexLifeComponent handles layout
 * and click routing: it gives onPostPressed the tapped post plus its index and leaves any
 * navigation to the caller. LantevexLifePostItem only draws one post and gets its click behaviour
 * through the modifier it is passed. The two previews render the section with no posts and one
 * post alone, both inside RETheme.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewNewHomeLantevexLifeComponent() {
    RETheme {
        // Empty posts preview only the header and button layout.
        NewHomeLantevexLifeComponent(
            model = LantevexLifeUiModel(
                posts = listOf(),
            ),
            onSeeMorePressed = {},
            onPostPressed = { _, _ -> },
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewPost() {
    RETheme {
        // The item composable is private, so this preview can call it directly only because it
        // sits in the same file.
        LantevexLifePostItem(
            post = LantevexLifePost(
                title = "Cosas que solo te pasan cuando...",
                subtitle = "Tu vecina rockera y tú de Lantevex. ¿Os habéis visto las caras?  🤘😂.",
                imageUrl = "",
                postUrl = "",
            ),
        )
    }
}

@Composable
fun NewHomeLantevexLifeComponent(
    model: LantevexLifeUiModel,
    onSeeMorePressed: () -> Unit,
    onPostPressed: (LantevexLifePost, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Captured here because the semantics block below is not a composable scope, so stringResource
    // cannot be called there and context.getString is used instead.
    val context = LocalContext.current
    // Only the top corners are rounded, so the section looks like a sheet rising from below.
    // Background comes before padding, so the colour also fills the 24dp vertical padding.
    Column(
        modifier = modifier
            .background(
                color = RETheme.colors.colorInfoContainer,
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
            )
            .padding(vertical = 24.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(size = 24.dp)
        // mergeDescendants turns the logo and title into one accessibility node that announces the
        // section description. The logo has no description and the title is hidden, so neither is
        // read a second time.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {
                contentDescription = context.getString(R.string.home_lantevex_life_section_content_description)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_lantevex_life),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(size = 16.dp)
            Text(
                text = stringResource(R.string.home_lantevex_life_title),
                modifier = Modifier
                    .semantics {
                        hideFromAccessibility()
                    }
                    .padding(horizontal = 16.dp),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title2,
            )
        }
        Spacer(size = 16.dp)
        // The index is the post's position in model.posts, so the first post reports 0. An empty
        // list draws no rows, but the spacers on either side still leave a 32dp gap before the
        // button.
        model.posts.forEachIndexed { index, post ->
            LantevexLifePostItem(
                post = post,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickable {
                        onPostPressed(post, index)
                    }.padding(8.dp),
            )
            // This spacer also follows the last row, so the button sits 8 + 16 = 24dp below it.
            Spacer(size = 8.dp)
        }
        Spacer(size = 16.dp)
        LantevexButtons.OutlinedLargeButton(
            onClick = onSeeMorePressed,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.show_more_news),
        )
    }
}

@Composable
private fun LantevexLifePostItem(
    post: LantevexLifePost,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The image is a fixed 70dp square with 16dp rounded corners. Crop fills the square and
        // cuts off any overflow, and the null description keeps it out of accessibility.
        AsyncImage(
            model = post.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )
        // The start padding keeps the title and subtitle 16dp clear of the image. Top alignment
        // keeps text that runs long lined up with the image's top edge.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = post.title,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body,
            )
            Spacer(size = 8.dp)
            Text(
                text = post.subtitle,
                color = RETheme.colors.colorOnSurfaceDim3,
                style = RETheme.typography.caption2,
            )
        }
    }
}
