/*
 * Shows a password-creation screen after a contact registration, with a success hint, an image, a
 * title, a body text, a password field and a create-password button. The password field's focus
 * state, held in isPasswordFocused, controls the layout. While the field is unfocused, the body
 * text and a bottom-pinned button are shown. While it is focused, the body is hidden, and the
 * requirements list and a button inside the scrolling list appear instead. The error state is
 * owned by the caller and shared with the text field, the requirements component and the trailing
 * icon, and each of them can read or change it.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement
import com.fenlelia.lantevex.account.ui.components.PasswordRequirements
import com.fenlelia.lantevex.account.ui.components.R as AccountR
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexHint
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import kotlinx.coroutines.delay

@Composable
fun LoginAfterContactRegister(
    onCreatePasswordClicked: (String) -> Unit,
    imageRes: Int,
    title: String,
    body: String,
    isPasswordError: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    // Holds the typed password; it is passed as state to the text field and to
    // PasswordRequirements, and its current value is what both buttons hand to
    // onCreatePasswordClicked.
    val passwordInput = remember { mutableStateOf("") }
    var isPasswordVisible by remember { mutableStateOf(false) }
    // Written only by the field's onFocusChanged callback, and read in four places to swap the
    // layout between its focused and unfocused forms.
    val isPasswordFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val passwordRequirements = mutableListOf<ItemPasswordRequirement>()
    val lazyListState: LazyListState = rememberLazyListState()

    // The first string is appended in bold and the second in the default weight, so the hint reads
    // as one line with a bold lead-in.
    val successHint = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.login_after_contact_success_hint_message_sent))
        }
        append(stringResource(R.string.login_after_contact_success_hint_remember))
    }

    // Bring the password input into view whenever its focus changes
    LaunchedEffect(isPasswordFocused.value) {
        // The effect is keyed on the focus flag, so it runs on first composition and again on
        // every focus change. It waits 200 ms and then animates to list index 1, the item holding
        // the title and the password field.
        lazyListState.apply {
            delay(200)
            animateScrollToItem(1)
        }
    }

    Column(
        modifier = modifier.fillMaxHeight()
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = lazyListState,
        ) {
            // Index 0 holds the hint and image; the scroll target above depends on this item
            // order.
            item {
                Column(
                    modifier = Modifier
                ) {
                    LantevexHint.Success(
                        text = successHint,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 16.dp),
                    )
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 24.dp),
                        painter = painterResource(imageRes),
                        contentDescription = null
                    )
                }
            }
            item {
                Text(
                    text = title,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.subhead,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                // The body is dropped while the field is focused, which leaves more room for the
                // requirements and the in-list button.
                if (!isPasswordFocused.value) {
                    Text(
                        text = body,
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.body,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                }
                // Tapping the field gives it focus, which sets isPasswordFocused through
                // onFocusChanged and triggers the layout swap and the scroll.
                TextInputComposeComponent(
                    modifier = Modifier
                        .testTag(PASSWORD_TEXT_INPUT)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            isPasswordFocused.value = focusState.isFocused
                        },
                    input = passwordInput,
                    labelError = stringResource(id = AccountR.string.requirements_invalid_password_error),
                    label = stringResource(id = R.string.AddUserPassword),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    leadingIcon = painterResource(id = AccountR.drawable.ic_icons_bold_lock_1),
                    visualTransformation = if (isPasswordVisible) {
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    isError = isPasswordError,
                    trailingIcon = {
                        Icon(
                            painter = painterResource(
                                id =
                                when {
                                    // The error icon takes priority over the visibility icons.
                                    // When the password is visible, view_off is shown, and tapping
                                    // it hides the text again.
                                    isPasswordError.value -> AccountR.drawable.icon_error_colored_m
                                    isPasswordVisible -> AccountR.drawable.view_off
                                    else -> AccountR.drawable.view_on
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .noRippleClickable {
                                    // In the error state, a tap clears the input and resets the
                                    // caller's error flag instead of toggling visibility. Because
                                    // isPasswordError is the caller's MutableState, this reset is
                                    // seen outside the composable too.
                                    if (isPasswordError.value) {
                                        passwordInput.value = ""
                                        isPasswordError.value = false
                                    } else {
                                        isPasswordVisible = !isPasswordVisible
                                    }
                                },
                            tint = when {
                                // Unspecified keeps the drawable's own colours for the error and
                                // visible states; only the view_on icon is tinted with the primary
                                // colour.
                                isPasswordError.value -> Color.Unspecified
                                isPasswordVisible -> Color.Unspecified
                                else -> RETheme.colors.colorPrimary
                            },
                        )
                    },
                )

                // This button and the one at the bottom of the outer Column have complementary
                // conditions, so exactly one is composed at a time. Both carry the same test tag.
                if (isPasswordFocused.value) {
                    Spacer(16.dp)
                    PasswordRequirements(
                        missingRequirementsList = passwordRequirements,
                        password = passwordInput,
                        isPasswordError = isPasswordError
                    )
                    LantevexButtons.FilledLargeButton(
                        text = stringResource(R.string.create_password_button),
                        onClick = {
                            onCreatePasswordClicked(passwordInput.value)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .testTag(CREATE_PASSWORD_BUTTON)
                    )
                }
                // A Spacer with no size but 16 dp padding on every side takes up 32 dp in each
                // direction.
                Spacer(modifier = Modifier.padding(16.dp))
            }

            // While the field is focused, an empty 800 dp Surface is added after the password
            // item. This gives the list enough length for animateScrollToItem(1) to bring that
            // item to the top even on tall screens.
            item {
                if (isPasswordFocused.value) {
                    Surface(
                        modifier = Modifier
                            .height(800.dp),
                        content = {
                        }
                    )
                }
            }
        }

        // This branch is shown only while the field is unfocused. The weighted Spacer takes the
        // leftover height of the fillMaxHeight Column, which pushes the button to the bottom edge.
        if (!isPasswordFocused.value) {
            Spacer(modifier = Modifier.weight(1f))
            LantevexButtons.FilledLargeButton(
                text = stringResource(R.string.create_password_button),
                onClick = {
                    onCreatePasswordClicked(passwordInput.value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTag(CREATE_PASSWORD_BUTTON)
            )
        }
    }
}

/**
 * These test tags identify the password field and the create-password button in UI tests. Both
 * button variants share the same tag.
 */
private const val PASSWORD_TEXT_INPUT = "PASSWORD_TEXT_INPUT"
private const val CREATE_PASSWORD_BUTTON = "CREATE_PASSWORD_BUTTON"
