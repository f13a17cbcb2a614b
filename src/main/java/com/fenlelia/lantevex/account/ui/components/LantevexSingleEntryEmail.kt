/*
 * Renders the email step of a sign-in form: a prompt, an optional empty-email tooltip, an email
 * field with error text and an optional clear icon, and a continue button. The caller owns the
 * error, the text and the tooltip flag through `MutableState` parameters. Several
 * `LaunchedEffect`s keep a local `isError` copy in step with `errorState`, and clear the error
 * whenever the text changes. The continue button passes the raw text to `onContinueClick`; any
 * validation that sets `errorState` is left to the caller.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

import kotlinx.coroutines.launch

/**
 * Used both as the field's test tag and as its content description, so either kind of lookup finds
 * the field.
 */
const val EMAIL_TEXT_INPUT = "EMAIL_TEXT_INPUT"

val IS_EMAIL_REGEX = Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})")
val PROVIDER_EMAIL_REGEX = Regex("@[\\w.]+")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LantevexSingleEntryEmail(
    modifier: Modifier = Modifier,
    errorState: MutableState<SingleEntryMailInputError?>,
    onContinueClick: (String) -> Unit,
    inputState: MutableState<String>,
    showEmptyEmailTooltip: MutableState<Boolean>,
) {
    // Local Boolean copy of "there is an error", which `TextInputComposeComponent` takes as its
    // `isError` state. It is seeded from `errorState` on first composition.
    val isError = remember { mutableStateOf(errorState.value != null) }
    val tooltipState = rememberTooltipState()
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    // Carries changes made by the caller to `errorState` into the local flag.
    LaunchedEffect(errorState.value) {
        isError.value = errorState.value != null
    }

    // Works the other way round: when the field or the clear icon resets `isError` to false, the
    // caller's error is dropped too. A true value changes nothing here.
    LaunchedEffect(isError.value) {
        if (!isError.value) errorState.value = null
    }

    // Any edit to the text clears the error. The effect also runs once when the composable first
    // enters composition.
    LaunchedEffect(inputState.value) {
        errorState.value = null
    }

    // Runs on entry and each time the tooltip opens or closes. If the flag is still false and no
    // tooltip is showing, it focuses the field and sets the flag. That makes the tooltip anchor
    // below appear, and afterwards this branch stays idle unless the caller resets the flag.
    LaunchedEffect(tooltipState.isVisible) {
        if (!showEmptyEmailTooltip.value && !tooltipState.isVisible) {
            focusRequester.requestFocus()
            showEmptyEmailTooltip.value = true
        }
    }

    RETheme {

        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.enter_your_email),
                style = RETheme.typography.body,
                modifier = Modifier
                    .padding(bottom = 12.dp),
            )

            // The tooltip is only composed once the flag is true. Its anchor content is an empty
            // lambda, so nothing is drawn until `tooltipState` shows it.
            if (showEmptyEmailTooltip.value) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    ErrorEmailTooltip(
                        title = stringResource(id = R.string.single_entry_mail_empty_email_tooltip),
                        tooltipState = tooltipState,
                    ) { }
                }
            }

            // With no error this yields an empty string, so the field shows no assistive text.
            val errorAssistiveText: String = when (errorState.value) {
                null -> ""
                SingleEntryMailInputError.Blank -> stringResource(id = R.string.register_error_mail_mandatory)
                SingleEntryMailInputError.BadFormatted -> stringResource(id = R.string.register_error_mail_format)
            }

            TextInputComposeComponent(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .testTag(EMAIL_TEXT_INPUT)
                    .semantics { contentDescription = EMAIL_TEXT_INPUT },
                input = inputState,
                label = stringResource(id = R.string.login_user_email),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                isError = isError,
                leadingIcon = painterResource(id = R.drawable.ic_icons_bold_small),
                labelError = errorAssistiveText,
                trailingIcon = if (errorState.value == SingleEntryMailInputError.BadFormatted) {
                    {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_error_colored_m),
                            contentDescription = stringResource(id = R.string.login_user_email),
                            modifier = Modifier
                                .size(24.dp)
                                .noRippleClickable {
                                    inputState.value = ""
                                    isError.value = false
                                },
                        )
                    }
                } else {
                    null
                },
            )

            LantevexButtons.FilledLargeButton(
                onClick = {
                    // Shows the tooltip when continuing with an empty email
                    scope.launch {
                        // `show()` suspends, so it runs in the remembered scope. `onContinueClick`
                        // is called straight away, without waiting for the tooltip.
                        if (inputState.value.isBlank() && showEmptyEmailTooltip.value) {
                            tooltipState.show()
                        }
                    }
                    onContinueClick(inputState.value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = stringResource(id = R.string.login_text),
            )
        }
    }
}

/**
 * The preview applies the theme but has no content inside it.
 */
@Preview(showBackground = true)
@Composable
fun LantevexSingleEntryEmailPreview() {
    RETheme {
    }
}

/**
 * Wraps `content` in a `TooltipBox` whose rich tooltip shows only `title`; the caller opens and
 * closes it through `tooltipState`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorEmailTooltip(
    modifier: Modifier = Modifier,
    title: String,
    tooltipState: TooltipState,
    content: @Composable () -> Unit,
) {
    // Remembered so the tooltip keeps the same positioning logic across recompositions.
    val positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider()
    TooltipBox(
        modifier = modifier,
        positionProvider = positionProvider,
        tooltip = {
            val colors = RichTooltipColors(
                containerColor = RETheme.colors.colorInfoContainer,
                contentColor = RETheme.colors.colorBackground,
                titleContentColor = RETheme.colors.colorOnBackground,
                actionContentColor = RETheme.colors.colorOnBackground,
            )
            RichTooltip(
                title = {
                    Text(title)
                },
                modifier = Modifier
                    .height(20.dp),
                caretShape = TooltipDefaults.caretShape(DpSize(14.dp, 12.dp)),
                colors = colors,
                text = { },
            )
        },
        state = tooltipState,
        content = content,
    )
}
