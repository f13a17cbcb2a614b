/*
 * Holds private preview lambdas that render TextFieldOutlinedWithIconComposeComponent with sample
 * inputs: empty, email label, icons, enabled, invalid and valid email, and long multi-line text.
 * Each base lambda calls the component directly and creates its text state with mutableStateOf, so
 * the field starts from the given string each time the lambda runs. Each themed variant invokes
 * its base lambda inside RETheme, so the same field can be compared with and without the theme. No
 * lambda shares state with another.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.theme.RETheme

/**
 * Emits no UI at all, so it gives a blank composable of the same lambda type as the other
 * previews.
 */
private val LantevexTextFieldIconEmptyPreview: @Composable () -> Unit = {}

private val LantevexTextFieldIconDefaultPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(Modifier, text = mutableStateOf(""))
}

/**
 * Themed variants add nothing but the RETheme wrapper, so any change to a base preview shows up in
 * both versions.
 */
private val LantevexTextFieldIconDefaultThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconDefaultPreview() }
}

private val LantevexTextFieldIconEmailPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(
        Modifier,
        text = mutableStateOf(""),
        label = "Email"
    )
}

private val LantevexTextFieldIconEmailThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconEmailPreview() }
}

private val LantevexTextFieldIconEmailIconsPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(
        Modifier,
        text = mutableStateOf(""),
        label = "Email",
        leadingIconRes = R.drawable.ic_email_action_unread,
        trailingIconRes = R.drawable.icon_cross
    )
}

private val LantevexTextFieldIconEmailIconsThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconEmailIconsPreview() }
}

/**
 * Passes enabled = true explicitly, while the other email previews leave the component's default
 * in place.
 */
private val LantevexTextFieldIconEmailEnabledPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(
        Modifier,
        text = mutableStateOf(""),
        enabled = true,
        label = "Email",
        leadingIconRes = R.drawable.ic_email_action_unread
    )
}

private val LantevexTextFieldIconEmailEnabledThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconEmailEnabledPreview() }
}

/**
 * Reads RETheme typography and colors, so its look depends on the RETheme in scope where it is
 * composed; in this set it is used only as the invalid-email supporting content.
 */
private val LantevexTextFieldIconErrorText: @Composable () -> Unit = {
    Text(
        "El formato del email es incorrecto.",
        style = RETheme.typography.smallExtraSubhead,
        color = RETheme.colors.colorError
    )
}


/**
 * Pairs a malformed address with showError already set to true and the error text lambda, so the
 * error state shows without any validation running.
 */
private val LantevexTextFieldIconInvalidEmailPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(
        Modifier,
        text = mutableStateOf("jane.doe@@@"),
        enabled = true,
        label = "Email",
        leadingIconRes = R.drawable.ic_email_action_unread,
        showError = mutableStateOf(true),
        supportingContent = LantevexTextFieldIconErrorText
    )
}

private val LantevexTextFieldIconInvalidEmailThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconInvalidEmailPreview() }
}

private val LantevexTextFieldIconValidEmailPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(
        Modifier,
        text = mutableStateOf("jane.doe@mail.example"),
        label = "Email",
        leadingIconRes = R.drawable.ic_email_action_unread
    )
}

private val LantevexTextFieldIconValidEmailThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconValidEmailPreview() }
}

/**
 * Turns singleLine off and caps the field at 5 lines, so the long sample text wraps instead of
 * scrolling on one line.
 */
private val LantevexTextFieldIconLoremPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(
        Modifier,
        text = mutableStateOf("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus ut porttitor leo, vel posuere"),
        label = "Lorem ipsum",
        singleLine = false,
        maxLines = 5
    )
}

private val LantevexTextFieldIconLoremThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconLoremPreview() }
}

/**
 * Same wrapped text as the plain Lorem preview, plus a leading icon and no trailing icon, to show
 * the icon beside multi-line content.
 */
private val LantevexTextFieldIconLoremIconPreview: @Composable () -> Unit = {
    TextFieldOutlinedWithIconComposeComponent(
        Modifier,
        text = mutableStateOf("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus ut porttitor leo, vel posuere"),
        label = "Lorem ipsum",
        leadingIconRes = R.drawable.ic_email_action_unread,
        singleLine = false,
        maxLines = 5
    )
}

private val LantevexTextFieldIconLoremIconThemedPreview: @Composable () -> Unit = {
    RETheme { LantevexTextFieldIconLoremIconPreview() }
}
