/*
 * Keeps shared composable lambdas grouped per card file, and most of them have empty bodies that
 * serve as blank content. Only the compact card group holds real content. One lambda builds a
 * LantevexCompactCard from a fixed CompactCardUiModel and two of the empty lambdas, and another
 * lambda wraps that one in RETheme.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.card.ui.components.model.CompactCardUiModel
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletons {
    internal object LantevexCardKt {
        internal val `lambda$-1858170133`: @Composable () -> Unit = {}

        internal val `lambda$1944773817`: @Composable () -> Unit = {}
    }

    internal object LantevexCompactCardKt {
        internal val `lambda$-975520049`: @Composable () -> Unit = {}

        internal val `lambda$1676829952`: @Composable () -> Unit = {}

        internal val `lambda$-1669856650`: @Composable () -> Unit = {}

        internal val `lambda$-2045690121`: @Composable () -> Unit = {}

        internal val `lambda$-1873502413`: @Composable () -> Unit = {}

        /**
         * Declared with a RowScope receiver, so it can be passed only where a row-scoped slot is
         * expected, unlike the plain lambdas around it.
         */
        internal val `lambda$-994018276`: @Composable RowScope.() -> Unit = {}

        // Sample compact card with empty slots and a no-op click handler
        internal val `lambda$1954020617`: @Composable () -> Unit = {
            LantevexCompactCard(
                CompactCardUiModel(
                    "https://picsum.photos/400/400",
                    "1000\u20ac",
                    "3 rooms \u00b7 2 bathrooms",
                    "Barcelona"
                ),
                Modifier,
                `lambda$-1873502413`,
                `lambda$-994018276`
            ) {}
        }

        /**
         * Calls the sample lambda inside RETheme, so the sample is drawn within that theme rather
         * than on its own.
         */
        internal val `lambda$-963028961`: @Composable () -> Unit = {
            RETheme { `lambda$1954020617`() }
        }
    }

    internal object LantevexMapCardKt {
        internal val `lambda$-1299343518`: @Composable () -> Unit = {}
    }
}
