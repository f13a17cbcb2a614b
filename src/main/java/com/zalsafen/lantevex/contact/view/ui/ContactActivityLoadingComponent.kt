package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

/**
 * The contact screen's loading overlay (written from ContactActivity, its only caller): the kit's
 * centred progress indicator in the app theme. ContactActivity shows and hides its host view.
 */
@Composable
fun ContactActivityLoadingComponent() {
    RETheme {
        LantevexLoading()
    }
}
