/*
 * Renders the user block of the preferences screen for the two shapes of the UI model, Anonymous
 * and Logged. PreferencesUserSection lays out a row holding an avatar, some text lines and one
 * outlined button. For a logged user whose email is not validated, it also adds a validation
 * banner below that row. The private avatar helper chooses between a drawable icon and a lettered
 * circle, based only on whether it receives a name. The two previews render each state in light
 * and dark themes with empty callbacks.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.preferences.ui.components.model.PreferencesUserSectionUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Applied to the outlined button in both states, so UI tests can find it whether or not the user
 * is logged.
 */
const val PREFERENCES_USER_BUTTON_TEST_TAG = "preferences_user_button"

/**
 * The single onClick serves as sign-in for Anonymous and as open-profile for Logged, so the caller
 * must branch on uiModel itself. The caller's modifier is applied to the inner Row, not the outer
 * Column, so the outer column's 16dp horizontal padding is always present.
 */
@Composable
fun PreferencesUserSection(
    uiModel: PreferencesUserSectionUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onSendValidationEmailClick: () -> Unit,
) {
    // The cast yields null for Anonymous, which skips every logged-only element below.
    val loggedUiModel = (uiModel as? PreferencesUserSectionUiModel.Logged)
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = modifier.fillMaxWidth().padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Anonymous passes a null name here, which makes the avatar fall back to the drawable
            // icon.
            PreferencesUserAvatar(loggedUiModel?.name)
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The greeting and its 4dp gap appear only when logged, with the name inserted as
                // the string's format argument.
                loggedUiModel?.let { loggedModel ->
                    Text(
                        text = stringResource(R.string.preference_logged_hello, loggedModel.name),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.smallSubhead,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // Anonymous shows a fixed prompt and Logged shows the email, either one allowed
                // two lines before it is ellipsized.
                Text(
                    text = when (uiModel) {
                        PreferencesUserSectionUiModel.Anonymous -> stringResource(R.string.preference_not_logged_text)
                        is PreferencesUserSectionUiModel.Logged -> uiModel.email
                    },
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.small,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The button's label follows the same state split as its click meaning, sign-in
                // versus my profile.
                LantevexButtons.OutlinedSmallButton(
                    onClick = onClick,
                    modifier = Modifier.testTag(PREFERENCES_USER_BUTTON_TEST_TAG),
                    text = when (uiModel) {
                        PreferencesUserSectionUiModel.Anonymous -> stringResource(R.string.menu_sign_in)
                        is PreferencesUserSectionUiModel.Logged -> stringResource(R.string.preference_logged_my_profile)
                    },
                )
            }
        }
        // The banner needs both a logged user and emailValidated set to false, so Anonymous never
        // shows it.
        loggedUiModel?.let { loggedModel ->
            if (loggedModel.emailValidated.not())
                EmailValidationAccountBanner(
                    onSendEmailClick = onSendValidationEmailClick
                )
        }
        // This bottom spacer is drawn in both states, after the banner when the banner is shown.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun PreferencesUserAvatar(name: String?) {
    // Only null selects the static icon, so any non-null name, even an empty one, draws the
    // lettered circle.
    when (name) {
        null -> Image(
            painter = painterResource(R.drawable.ic_avatar),
            contentDescription = "Avatar",
            modifier = Modifier.size(50.dp),
        )
        else -> Surface(
            modifier = Modifier.size(50.dp),
            shape = CircleShape,
            color = RETheme.colors.colorSecondary,
        ) {
            Box(contentAlignment = Alignment.Center) {
                // "Alex" gives "A". An empty name gives an empty string instead of throwing, which
                // leaves the circle blank.
                Text(
                    text = name.firstOrNull()?.toString().orEmpty(),
                    color = RETheme.colors.colorSurface,
                    style = RETheme.typography.headline
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun PreferencesUserSectionAnonymousPreview() {
    LantevexThemePreview {
        PreferencesUserSection(
            uiModel = PreferencesUserSectionUiModel.Anonymous,
            onClick = {},
            onSendValidationEmailClick = {},
        )
    }
}

/**
 * emailValidated is false here so that the validation banner also appears in this preview.
 */
@PreviewLightDark
@Composable
private fun PreferencesUserSectionLoggedPreview() {
    LantevexThemePreview {
        PreferencesUserSection(
            uiModel = PreferencesUserSectionUiModel.Logged(
                name = "Alex",
                email = "alex@mail.example",
                emailValidated = false,
            ),
            onClick = {},
            onSendValidationEmailClick = {},
        )
    }
}
