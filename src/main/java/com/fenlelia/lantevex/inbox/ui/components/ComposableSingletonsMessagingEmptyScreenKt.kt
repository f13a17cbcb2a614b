/*
 * Holds a composable that fills MessagingEmptyScreen with the empty-view drawable, a placeholder
 * title and three bullet strings. A themed copy calls it inside RETheme.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme
import kotlin.collections.listOf

/**
 * Shared composable lambda instances for the MessagingEmptyScreen samples.
 */
internal object `ComposableSingletons$MessagingEmptyScreenKt` {

    internal val `lambda$_1760504325` = @Composable {
        // The three bullet strings give the screen a list with several entries to lay out.
        MessagingEmptyScreen(
            imageRes = R.drawable.messaging_empty_view,
            title = "Title",
            bullets = listOf(
                "Bullet 1",
                "Bullet 2",
                "Bullet 3",
            ),
        )
    }

    internal val `lambda$783784741` = @Composable {
        RETheme {
            `lambda$_1760504325`()
        }
    }
}
