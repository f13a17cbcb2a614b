/*
 * Holds fixed composable lambdas for the news feed's lazy list and its empty state in one object,
 * so each is a single shared instance instead of one created per composition. The header and the
 * zero-results title both use the theme's on-background colour and a 24dp spacer.
 */
package com.fenlelia.lantevex.newsfeed.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsNewsFeedScreen {
    /**
     * The spacer comes before the text to leave 24dp above the title, and the heading semantic
     * marks the title as a heading for accessibility navigation.
     */
    val headerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.newsfeed_title),
            style = RETheme.typography.title2,
            color = RETheme.colors.colorOnBackground,
            modifier = Modifier.semantics { heading() }
        )
    }
    /**
     * Here the spacer follows the text, so the 24dp gap falls below this title rather than above
     * it.
     */
    val zeroResultsTitleLambda: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.newsfeed_zero_results_title),
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnBackground
        )
        Spacer(Modifier.height(24.dp))
    }
    /**
     * Empty state with a no-op button callback, so pressing its button here has no effect.
     */
    val newsFeedEmptyLambda: @Composable (() -> Unit) = {
        NewsFeedEmpty(onButtonClick = { })
    }
}
