/*
 * Renders the favorites screen for a user who is not signed in. It shows an illustration, a
 * headline, two indented bullet lines, a full-width sign-in button and, when the caller asks for
 * it, a register button. Both buttons hand their clicks to a UserNotLoggedViewModel obtained from
 * Koin, so this composable keeps no state of its own. Only the showRegisterButton flag changes
 * what it draws.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.user.presentation.viewmodel.UserNotLoggedViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.baseui.R as BaseUiR
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Takes only a display flag; all behaviour behind the buttons lives in the injected view model.
 */
@Composable
fun FavoritesUserNotLoggedComposeComponent(showRegisterButton: Boolean) {

    val context = LocalContext.current
    // Koin scopes the view model to the nearest ViewModelStoreOwner, so recompositions reuse one
    // instance and the context passed through parametersOf is only used when that instance is
    // first created.
    val viewModel = koinViewModel<UserNotLoggedViewModel> { parametersOf(context) }

    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it and the headline below carries the meaning.
        Image(
            painter = painterResource(R.drawable.illustration_favorites_list_not_logged),
            contentDescription = null,
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth()
        )
        Spacer(size = 24.dp)
        Text(
            text = stringResource(R.string.favorites_lists_empty_not_logged_title),
            style = RETheme.typography.headline,
            color = RETheme.colors.colorOnBackground
        )
        Spacer(size = 24.dp)
        // Each bullet row places its marker 12 dp from the column's padded edge and the text 8 dp
        // after it. Alignment.Top keeps the marker level with the first line when the description
        // wraps.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier
                    .padding(start = 12.dp),
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnSurface,

                )
            Text(
                text = stringResource(R.string.favorites_empty_description_bullet_1),
                modifier = Modifier
                    .padding(start = 8.dp),
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnSurface,
            )
        }
        Spacer(size = 12.dp)
        // Same layout as the first bullet row; the two rows must be changed together to stay
        // aligned.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier
                    .padding(start = 12.dp),
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnSurface,

                )
            Text(
                text = stringResource(R.string.favorites_empty_description_bullet_2),
                modifier = Modifier
                    .padding(start = 8.dp),
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnSurface,
            )
        }
        Spacer(size = 24.dp)
        // The sign-in button is always shown, and its click goes straight to the view model with
        // no local handling.
        LantevexButtons.FilledLargeButton(
            onClick = viewModel::onSignInClicked,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(BaseUiR.string.enter_label)
        )
        // When the flag is false, both the register button and the 16 dp gap above it are left
        // out, so the sign-in button ends the column.
        if (showRegisterButton) {
            Spacer(size = 16.dp)
            LantevexButtons.OutlinedLargeButton(
                onClick = viewModel::onSignUpClicked,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(BaseUiR.string.register_label)
            )
        }
    }
}
