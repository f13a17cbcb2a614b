/*
 * Holds composable lambdas for the AI search activity: an error slot that draws nothing for any
 * AISearchError, and a close icon from shared base UI resources.
 */
package com.fenlelia.lantevex.search.ai.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.search.ai.presentation.viewmodel.AISearchError
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsAISearchActivity  {
    // Error content that renders nothing
    internal val errorContent: @Composable (AISearchError) -> Unit = { }

    /**
     * Tinted with the theme's main color and labelled with the shared close string for screen
     * readers.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_close_small),
            contentDescription = stringResource(com.zalsafen.lantevex.baseui.R.string.close),
            tint = RETheme.colors.colorMain
        )
    }

}
