/*
 * Holds three composable lambdas for the suggestion search field: the placeholder text, a search
 * icon and a clear icon, each built once and reused.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

@Suppress("ktlint")
object `ComposableSingletons$GeoAdvisorSuggestSearchFieldKt` {

    /**
     * The placeholder comes from a string resource and is limited to one line, ending in an
     * ellipsis when it does not fit.
     */
    internal val `lambda$1390756871`: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.geoadvisor_suggest_field_placeholder),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    /**
     * Search icon taken from a drawable resource. Its content description is read by accessibility
     * services.
     */
    internal val `lambda$-711696632`: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "Search"
        )
    }

    /**
     * Uses the built-in Material Clear vector rather than a drawable resource.
     */
    internal val `lambda$-1709622658`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear"
        )
    }
}
