/*
 * Builds a Compose login-or-register prompt: an illustration, an uppercased caption, a title and
 * two bulleted lines at the top, then an email button and a row of social login buttons pushed to
 * the bottom. Callers pass resource ids for the content that varies and three callbacks, and the
 * Google and Facebook callbacks are wrapped into SocialLoginOption entries for the shared social
 * button component. The screen keeps no state of its own, so each recomposition rebuilds it from
 * the parameters. The preview function renders it with sample resources inside LantevexTheme,
 * which supplies the colors and typography the screen reads.
 */
package com.fenlelia.lantevex.account.presentation.screen

import androidx.compose.foundation.BorderStroke
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.baseui.R
import com.fenlelia.lantevex.account.ui.components.R as ComponentsR

@Composable
fun AuthenticationWallScreen(
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes firstBullet: Int,
    @StringRes secondBullet: Int,
    onLoginWithEmailPressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list is rebuilt on every recomposition, with Google placed before Facebook in what the
    // social button component receives. Each entry's lambda defers to the matching callback, so a
    // new callback passed on a later recomposition is the one invoked.
    val socialLoginOptions = mutableListOf(
        SocialLoginOption.Google { onSignInWithGooglePressed() },
        SocialLoginOption.Facebook { onSignInWithFacebookPressed() },
    )

    // The caller's modifier is applied only to this outer Column, and every child starts from a
    // fresh Modifier.
    Column(modifier = modifier) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .align(Alignment.CenterHorizontally),
        )

        // Kotlin's uppercase() converts with invariant locale rules, so the caption does not
        // change with the device locale.
        Text(
            text = stringResource(
                id = R.string.login_or_register,
            ).uppercase(),
            color = LantevexTheme.colors.colorOnSurfaceDim2,
            style = LantevexTheme.typography.caption1,
        )

        Text(
            text = stringResource(id = title),
            color = LantevexTheme.colors.colorOnSurface,
            style = LantevexTheme.typography.headline,
        )

        Spacer(size = 16.dp)

        // The bullet sits 12dp from the start and the text 8dp after it. Top alignment keeps the
        // bullet on the first line when the text wraps.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "•",
                modifier = Modifier
                    .padding(start = 12.dp),
                color = LantevexTheme.colors.colorOnSurface,
                style = LantevexTheme.typography.body,
            )
            Text(
                text = stringResource(id = firstBullet),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = LantevexTheme.colors.colorOnSurface,
                style = LantevexTheme.typography.body,
            )
        }

        Spacer(size = 12.dp)

        // Same layout as the first bullet row, so any spacing change should be made in both rows.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "•",
                modifier = Modifier
                    .padding(start = 12.dp),
                color = LantevexTheme.colors.colorOnSurface,
                style = LantevexTheme.typography.body,
            )
            Text(
                text = stringResource(id = secondBullet),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = LantevexTheme.colors.colorOnSurface,
                style = LantevexTheme.typography.body,
            )
        }

        // The weighted spacer takes the column's leftover height, which pushes both button groups
        // to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        LantevexButtons.OutlinedSocialLargeButton(
            onClick = { onLoginWithEmailPressed() },
            text = stringResource(id = R.string.continue_with_email),
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            icon = R.drawable.ic_email_action_unread,
            border = BorderStroke(1.dp, LantevexTheme.colors.colorOnSurface),
            textColor = LantevexTheme.colors.colorOnSurface,
        )

        // The caption string and the trailing false are passed by position, so they bind in the
        // order of the component's parameters. Reordering that signature would silently change
        // what they mean.
        LantevexSocialLoginButtonsComposeContent(
            socialLoginOptions = socialLoginOptions,
            stringResource(id = ComponentsR.string.social_login_o),
            modifier = Modifier
                .padding(bottom = 24.dp),
            false,
        )
    }
}

/**
 * Sample resources with no-op callbacks. LantevexTheme supplies the colors and typography the
 * screen reads.
 */
@Composable
fun AuthenticationWallPreview() {
    LantevexTheme {
        // Because the arguments are named, they can be given in any order, and the modifier stays
        // at its default.
        AuthenticationWallScreen(
            title = R.string.authentication_wall_title,
            image = R.drawable.ic_authentication_wall_trophy,
            firstBullet = R.string.authentication_wall_first_bullet,
            secondBullet = R.string.authentication_wall_second_bullet,
            onLoginWithEmailPressed = { },
            onSignInWithFacebookPressed = { },
            onSignInWithGooglePressed = { },
        )
    }
}
