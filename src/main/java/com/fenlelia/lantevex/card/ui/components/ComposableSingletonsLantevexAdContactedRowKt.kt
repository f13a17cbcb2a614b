package com.fenlelia.lantevex.card.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel

/**
 * Internal Composable singletons class for [LantevexAdContactedRow].
 */
internal object `ComposableSingletons$LantevexAdContactedRowKt` {
    /**
     * Sample contacted row.
     */
    internal val `lambda$531187837`: @Composable () -> Unit = {
        LantevexAdContactedRow(
            uiModel = AdContactedRowUiModel(
                icon = R.drawable.email_action_unread,
                contactedOn = "05/02/2024"
            )
        )
    }
}
