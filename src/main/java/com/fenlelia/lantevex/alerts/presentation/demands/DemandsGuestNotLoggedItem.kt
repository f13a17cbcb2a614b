/*
 * Provides a lazy-list item that asks a guest user to sign in, and tapping sign-in calls the
 * fragment's showLoginWall through a bound reference.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandsGuestNotLoggedComponent

internal fun DemandsGuestNotLoggedItem(
    fragment: DemandsFragment,
): @Composable LazyItemScope.() -> Unit = {
    DemandsGuestNotLoggedComponent(
        modifier =
            Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
        onSignInClicked = fragment::showLoginWall,
    )
}
