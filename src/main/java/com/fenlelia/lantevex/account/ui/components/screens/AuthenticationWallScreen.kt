/*
 * Draws a scrollable login wall with an optional back button, an image, a label, a title and two
 * bullet lines, then the social login buttons and an email button. The Google and Facebook options
 * each first set a local loading flag and then call the caller's handler. While that flag is true,
 * a loading indicator is drawn next to the column. Nothing in this screen sets the flag back to
 * false, so once it is set, the indicator stays for as long as this composition keeps its
 * remembered state.
 */
package com.fenlelia.lantevex.account.ui.components.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme
import com.airbnb.android.showkase.annotation.ShowkaseComposable
import java.util.Locale

@Composable
fun AuthenticationWallScreen(
    modifier: Modifier = Modifier,
    @DrawableRes imageId: Int,
    @StringRes titleId: Int,
    @StringRes firstBulletId: Int,
    @StringRes secondBulletId: Int,
    onLoginWithEmailPressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
    showBackButton: Boolean = false,
    onBackPressed: () -> Unit = { },
) {
    // The pair holds the loading value and its setter, and remember keeps them across
    // recompositions.
    val (loading, setLoading) = remember { mutableStateOf(false) }
    // Setting loading before the caller's handler runs means the indicator appears on the next
    // recomposition, even if the handler moves away from this screen.
    val googleButton = SocialLoginOption.Google {
        setLoading(true)
        onSignInWithGooglePressed()
    }
    val facebookButton = SocialLoginOption.Facebook {
        setLoading(true)
        onSignInWithFacebookPressed()
    }

    // The list holds Google then Facebook, is rebuilt on each recomposition, and is passed as-is
    // to the social buttons content.
    val options = mutableListOf(googleButton, facebookButton)
    // The indicator is emitted beside the column, not inside it, so where it lands depends on the
    // parent layout.
    if (loading) LantevexLoading()
    // The caller's modifier is applied to this column, before its padding and scroll.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back button is shown only on request, and its default handler does nothing.
        if (showBackButton) {
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier.size(24.dp),
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back iconic",
                    modifier = Modifier.size(24.dp),
                )
            }
        }
        // The image is decorative and has no content description. The 32dp vertical padding sits
        // outside the 200dp height, so the image takes 264dp of height in total.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 32.dp)
                .align(Alignment.CenterHorizontally)
                .height(200.dp),
        )
        // Upper-casing with Locale.ROOT keeps the label the same on every device locale, so a
        // Turkish locale, for example, does not change how the letter i is cased.
        Text(
            text = stringResource(id = R.string.login_or_register).uppercase(Locale.ROOT),
            modifier = Modifier.padding(bottom = 8.dp),
            color = RETheme.colors.colorOnSurfaceDim1,
            style = RETheme.typography.small,
        )
        Text(
            text = stringResource(id = titleId),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.display2,
        )
        Spacer(16.dp)
        // Each bullet row places the bullet glyph 12dp from the start, then the text another 8dp
        // after it.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(start = 12.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body1,
            )
            Text(
                text = stringResource(id = firstBulletId),
                modifier = Modifier.padding(start = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body1,
            )
        }
        Spacer(8.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(start = 12.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            Text(
                text = stringResource(id = secondBulletId),
                modifier = Modifier.padding(start = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }
        Spacer(24.dp)
        // The Google and Facebook options are rendered by this shared content, with the "or"
        // divider text taken from this module's strings.
        LantevexSocialLoginButtonsComposeContent(
            socialLoginOptions = options,
            orDividerText = stringResource(id = R.string.social_login_o),
        )
        // Unlike the social options, the email button does not set loading. It calls the handler
        // directly. The 24dp bottom padding sits outside the 48dp height, so the button takes 72dp
        // of height.
        LantevexButtons.OutlinedSocialLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .height(48.dp),
            onClick = onLoginWithEmailPressed,
            text = stringResource(id = R.string.continue_with_email),
            icon = R.drawable.ic_email_action_unread,
            iconColor = RETheme.colors.colorOnSurface,
            textColor = RETheme.colors.colorOnSurface,
        )
    }
}

/**
 * The preview shows the screen with fixed resources, no-op callbacks and the back button visible,
 * wrapped in RETheme, whose colors and typography the screen reads.
 */
@Suppress("UnusedPrivateMember", "MultipleEmitters")
@Composable
@Preview
@ShowkaseComposable(
    name = "LoginWithEmailAuth",
    group = "Authentication",
    styleName = "Login QuickSeardh",
)
fun AuthenticationWallPreview() {
    RETheme {
        AuthenticationWallScreen(
            modifier = Modifier,
            imageId = R.drawable.ic_login_account_wall,
            titleId = R.string.wall_of_login_header_pobre,
            firstBulletId = R.string.wall_of_login_bullet01,
            secondBulletId = R.string.wall_of_login_bullet02,
            onLoginWithEmailPressed = { },
            onSignInWithFacebookPressed = { },
            onSignInWithGooglePressed = { },
            showBackButton = true,
            onBackPressed = { },
        )
    }
}
