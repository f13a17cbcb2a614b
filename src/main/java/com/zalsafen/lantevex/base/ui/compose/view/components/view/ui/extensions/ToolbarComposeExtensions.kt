/*
 * Puts a themed top bar into an existing ComposeView, showing the given title and calling back
 * when navigation is clicked.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components.view.ui.extensions

import androidx.compose.ui.platform.ComposeView
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.theme.RETheme

fun setupComposeToolbar(composeView: ComposeView, title: String, onNavigationClicked: () -> Unit) {
    // setContent replaces any earlier content, so calling this again swaps the toolbar instead of
    // adding another.
    composeView.setContent {
        RETheme {
            TopBarComponent(
                RawString(title),
                onBackClick = onNavigationClicked,
            )
        }
    }
}
