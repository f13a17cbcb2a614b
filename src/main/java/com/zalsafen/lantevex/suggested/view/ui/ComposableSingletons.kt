/*
 * Holds the composable item bodies for the suggested properties lazy list as fixed object values,
 * so each body is a single shared instance.
 */
package com.zalsafen.lantevex.suggested.view.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertycard_ui.R

object ComposableSingletons {

    /** Reusable list items for the suggested properties screen. */
    object SuggestedPropertiesScreenKt {
        /**
         * This is the header item: the same_ads string in the theme's title3 style.
         */
        internal val `lambda$-899185043`: @Composable LazyItemScope.() -> Unit = {
            Text(stringResource(R.string.same_ads), style = RETheme.typography.title3)
        }

        /**
         * This and the next value are identical 4.dp spacer items used as separate list entries.
         */
        internal val `lambda$-2138151612`: @Composable LazyItemScope.() -> Unit = {
            Spacer(4.dp)
        }

        internal val `lambda$-1867145972`: @Composable LazyItemScope.() -> Unit = {
            Spacer(4.dp)
        }
    }
}
