/*
 * Keeps one composable lambda that renders LantevexEmptyView from a fixed
 * LantevexEmptyViewUiModel, with a click listener that does nothing.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import kotlin.collections.listOf

internal object `ComposableSingletons$LantevexEmptyViewKt` {
    /**
     * The description is a list of strings, here holding one entry, and the image is a drawable
     * resource id from this package's R class.
     */
    @Suppress("ktlint")
    internal val `lambda$2110327409`: @Composable () -> Unit = {
        LantevexEmptyView(
            content = LantevexEmptyViewUiModel(
                image = R.drawable.illustration_without_photo,
                title = "Empty list title",
                description = listOf("empty list description"),
                buttonText = "empty list button text"
            ),
            onClickListener = {}
        )
    }
}
