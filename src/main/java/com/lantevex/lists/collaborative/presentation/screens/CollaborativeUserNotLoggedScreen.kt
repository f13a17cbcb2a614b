/*
 * Shows the collaborative-list screen for a user who is not signed in. An illustration, a
 * headline, two bulleted description lines and a full-width sign-in button are stacked top to
 * bottom in a padded column. The button is the only interactive element, and it forwards its click
 * to a UserNotLoggedViewModel that Koin supplies using the current context.
 */
package com.lantevex.lists.collaborative.presentation.screens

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
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.user.presentation.viewmodel.UserNotLoggedViewModel
import com.fenlelia.realestate.theme.RETheme
import com.lantevex.lists.collaborative.presentation.R
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun CollaborativeUserNotLoggedScreen() {
    val context = LocalContext.current
    // koinViewModel ties the view model to the nearest ViewModelStoreOwner, so the same instance
    // survives recomposition. The context is passed to its Koin definition through parametersOf.
    val userNotLoggedViewModel: UserNotLoggedViewModel = koinViewModel { parametersOf(context) }
    Column(
        modifier = Modifier
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(
                id = R.drawable.collaborative_list_user_not_logged_illustration
            ),
            contentDescription = null,
            modifier = Modifier
                .height(126.dp)
                .fillMaxWidth()
        )
        // The 56 dp top padding separates the headline from the 126 dp illustration above it.
        Text(
            text = stringResource(id = R.string.lists_collaborative_not_logged_title),
            modifier = Modifier.padding(top = 56.dp),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.headline
        )
        // Each bullet row is a marker Text followed by a description Text. The first row sits 24
        // dp below the headline and the second only 12 dp below the first, so the two read as one
        // list.
        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The marker is indented 12 dp and followed by an 8 dp gap. Alignment.Top keeps it
            // level with the first line when the description wraps.
            Text(
                text = "$BULLETPOINT",
                modifier = Modifier.padding(start = 12.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
            Text(
                text = stringResource(id = R.string.lists_collaborative_not_logged_description_item1),
                modifier = Modifier.padding(start = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
        }
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "$BULLETPOINT",
                modifier = Modifier.padding(start = 12.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
            Text(
                text = stringResource(id = R.string.lists_collaborative_not_logged_description_item2),
                modifier = Modifier.padding(start = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
        }
        // Sign-in is left entirely to the view model, and this screen keeps no state of its own
        // about the result.
        LantevexButtons.FilledLargeButton(
            onClick = { userNotLoggedViewModel.onSignInClicked() },
            text = stringResource(R.string.lists_collaborative_not_logged_login_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
        )
    }
}

/**
 * The Unicode bullet character, inserted as the text of both marker rows.
 */
private const val BULLETPOINT = "\u2022"
