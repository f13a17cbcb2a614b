/*
 * Holds composable lambdas as fields of one object, so each lambda is built once and the same
 * instance is reused rather than recreated on every composition. The three LazyItemScope lambdas
 * add vertical space or a divider row to a lazy list. The preview lambdas are layered: each themed
 * lambda passes its plain lambda to RETheme as content.
 */
package com.zalsafen.lantevex.microsite.view.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.microsite.view.model.AboutUsUiModel

// Composable lambdas shared by the about-us list items and its previews.
internal object ComposableSingletonsAboutUsScreenKt {

    internal val smallSpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(16.dp)
    }

    /**
     * The divider is followed by a 24.dp spacer, so the content after it starts 25.dp below the
     * top of this item.
     */
    internal val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            thickness = 1.dp,
            color = RETheme.colors.colorOutline
        )
        Spacer(24.dp)
    }

    internal val largeSpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(50.dp)
    }

    private val videoCardPreviewLambda: @Composable () -> Unit = {
        VideoCardItem("Example Realty", {})
    }

    private val themedVideoCardPreviewLambda: @Composable () -> Unit = {
        RETheme(content = videoCardPreviewLambda)
    }

    /**
     * Sample values only; the null last field and three no-op callbacks mean no user action in the
     * preview does anything.
     */
    private val screenPreviewLambda: @Composable () -> Unit = {
        AboutUsScreen(
            AboutUsUiModel(
                "Example Realty",
                "agency@example.com",
                "+34 123 456 789",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                "https://example.com/video.mp4",
                listOf("Service 1", "Service 2", "Service 3"),
                "123 Main St, Anytown, USA",
                null
            ),
            {},
            {},
            {}
        )
    }

    private val themedScreenPreviewLambda: @Composable () -> Unit = {
        RETheme(content = screenPreviewLambda)
    }
}
