/*
 * Shows the confirmation screen after accounts are linked: a close icon, a title, and the success
 * component for the given email and provider. A view model from Koin records a success event when
 * the screen appears and a click event on close, and is told when the user accepts. In each case
 * the view model is called before the caller's callback.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsSuccess
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Event name sent to trackLinkedAccountsClicked when the close icon is tapped.
 */
private const val TRACK_LINK_ACCOUNTS_CLOSE = "linked_close"

@Composable
fun LinkAccountsSuccessScreen(
    source: String,
    userEmail: String,
    provider: String,
    onCloseClick: () -> Unit = { },
    onFinish: () -> Unit = { },
) {
    val context = LocalContext.current
    // The current Context is passed to Koin as an injection parameter for the view model.
    val linkAccountsViewModel = koinInject<LinkAccountsViewModel> { parametersOf(context) }
    // Keyed on Unit, so this runs once when the screen enters composition. Recomposition, or a
    // later change to source, does not track the event again.
    LaunchedEffect(Unit) { linkAccountsViewModel.trackLinkedAccountsSuccess(source) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Icon(
            painter = painterResource(com.fenlelia.lantevex.account.presentation.R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(28.dp)
                .align(alignment = Alignment.Start)
                .clickable {
                    // Tracking runs before onCloseClick, so it is recorded before the caller acts
                    // on the close.
                    linkAccountsViewModel.trackLinkedAccountsClicked(TRACK_LINK_ACCOUNTS_CLOSE)
                    onCloseClick()
                },
        )
        Text(
            text = stringResource(com.fenlelia.lantevex.account.ui.components.R.string.login_title),
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.Start),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3,
        )
        // On accept, onLinkedSuccessClosed is called on the view model first, then onFinish.
        LantevexLinkAccountsSuccess(
            userEmail = userEmail,
            provider = provider,
            onAcceptClicked = {
                linkAccountsViewModel.onLinkedSuccessClosed()
                onFinish()
            },
        )
    }
}
