/*
 * Shows the inbox chat screen: a column with an optional notification-permission banner on top and
 * a view-based inbox component filling the rest. The caller decides through
 * showNotificationsBanner whether the banner appears. The banner's settings action is passed
 * straight to onNavToSettings.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.messaging.presentation.ui.MyInboxComponent
import com.fenlelia.lantevex.ui.components.NotificationPermissionsBanner
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ChatScreen(showNotificationsBanner: Boolean, modifier: Modifier = Modifier, onNavToSettings: () -> Unit) {
    Column(
        modifier = Modifier.background(RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showNotificationsBanner) {
            // The banner gets 16dp of horizontal padding, 24dp above and 16dp below, to separate
            // it from the inbox view under it.
            NotificationPermissionsBanner(
                stringResource(R.string.notification_permission_banner_inbox_text),
                modifier = Modifier.padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .padding(bottom = 16.dp),
                onNavToSettings,
            )
        }

        // The caller's modifier is applied only to this view, not to the column. The factory
        // creates the component once. Each update call runs onLoad and then onShown. When the view
        // leaves composition, onRelease calls onHide.
        AndroidView(
            modifier = modifier.fillMaxSize(),
            factory = { context -> MyInboxComponent(context) },
            onRelease = { view ->
                view.onHide()
            },
            update = { view ->
                view.onLoad()
                view.onShown()
            },
        )
    }
}
