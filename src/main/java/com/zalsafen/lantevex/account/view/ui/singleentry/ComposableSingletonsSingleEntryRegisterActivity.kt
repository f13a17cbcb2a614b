package com.zalsafen.lantevex.account.view.ui.singleentry

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.view.components.AdviceCardComposeComponent

/**
 * themedAdviceCardLambda wraps adviceCardLambda in LantevexTheme, so the advice card is drawn with the app theme rather
 * than default styling.
 */
object ComposableSingletonsSingleEntryRegisterActivity {
    /**
     * Fixed sample values; the button's click handler is empty.
     */
    internal val adviceCardLambda: @Composable () -> Unit = {
        AdviceCardComposeComponent(
            title = "",
            subtitle = "T_user@mail.example",
            button = AdviceCardComposeComponent.Button(
                text = "T_Corregir",
            ) { },
        )
    }

    internal val themedAdviceCardLambda: @Composable () -> Unit = {
        LantevexTheme(content = adviceCardLambda)
    }
}
