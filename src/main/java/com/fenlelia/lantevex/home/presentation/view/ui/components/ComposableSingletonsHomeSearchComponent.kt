/*
 * Holds static content lambdas for the home search component: an empty slot, a search icon and a
 * location-pin icon, each tinted from RETheme.colors. It also holds a NewHomeSearchComponent
 * sample wrapped in the RETheme function.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.theme.RETheme as REThemeFunction

// Static content lambdas used by the home search component and its preview.
object `ComposableSingletons$HomeSearchComponentKt` {
    /**
     * Emits nothing, so any slot given this lambda stays empty.
     */
    @Suppress("detekt:MaxLineLength")
    internal val `lambda$1537501100`: @Composable () -> Unit = {
        // no op
    }

    /**
     * Takes its content description from the base UI module's string resources, while the location
     * icon below uses a fixed literal.
     */
    internal val `lambda$1909993282`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search_home),
            contentDescription = stringResource(com.zalsafen.lantevex.baseui.R.string.search),
            tint = RETheme.colors.colorOnSurface,
        )
    }

    internal val `lambda$-708289685`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.zalsafen.lantevex.baseui.R.drawable.icon_pin_location_home),
            contentDescription = "Buscar por ubicación",
            tint = RETheme.colors.colorOnSurfaceDim1,
        )
    }

    /**
     * Passes a fresh MutableIntState starting at index 0 as the carousel position.
     */
    internal val `lambda$713775891`: @Composable () -> Unit = {
        NewHomeSearchComponent(
            currentIndexCarousel = mutableIntStateOf(
                0,
            ),
        )
    }

    /**
     * Refers to the sample above by property, so it relies on that lambda being declared and
     * initialized first.
     */
    internal val `lambda$1071573437`: @Composable () -> Unit = {
        REThemeFunction(content = `lambda$713775891`)
    }
}
