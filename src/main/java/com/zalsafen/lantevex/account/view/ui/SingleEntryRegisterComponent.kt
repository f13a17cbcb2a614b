/*
 * Renders a registration form inside a fixed-height scrolling list: a card with the email to
 * confirm and an edit button, a password field with an error label and a requirements checklist, a
 * legal-conditions checkbox, and a create-account button. The caller owns the password text and
 * errorState; everything else is remembered locally. Any edit to the password clears errorState.
 * That restarts the requirement check and drops the local error flag. The create-account callback
 * fires only once the legal checkbox is ticked; otherwise an inline message is shown.
 */
package com.zalsafen.lantevex.account.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.ui.components.LegalConditionsCheckbox
import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement
import com.fenlelia.lantevex.account.ui.components.PasswordRequirements
import com.fenlelia.lantevex.account.ui.components.checkPasswordRequirements
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.fenlelia.realestate.ui.extensions.spacerItem
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import com.zalsafen.lantevex.baseui.R
import kotlinx.coroutines.delay

@Composable
fun SingleEntryRegisterComponent(
    email: String,
    password: MutableState<String>,
    errorState: MutableState<SingleEntryPasswordInputError?>,
    modifier: Modifier = Modifier,
    onEditEmailClick: () -> Unit,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onCreateAccountClicked: () -> Unit
) {
    // Only the trailing icon toggles this, and only when no error is shown. It picks the icon and
    // switches the field between plain and masked text.
    var isPasswordVisible by remember { mutableStateOf(false) }
    // Seeded from errorState on first composition only. The effect below keeps it in step
    // afterwards, and the trailing icon can clear it. It is passed as a MutableState to both the
    // text field and PasswordRequirements.
    val isError = remember { mutableStateOf(errorState.value != null) }
    // Written by onFocusChanged on the field. It drives the subtitle style, whether the
    // requirements checklist is shown, and the scroll effect.
    val isPasswordFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Owned by LegalConditionsCheckbox through the shared state. The create button reads it to
    // decide between calling back and raising showError.
    val isLegalAccepted = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }

    // Remembered, so PasswordRequirements reads the list that the effect below refills through
    // checkPasswordRequirements when errorState or the password changes.
    val missingRequirements = remember { arrayListOf<ItemPasswordRequirement>() }
    val listState = rememberLazyListState()

    // Keyed on both values, so it reruns when either the password or errorState changes. The list
    // is cleared before checkPasswordRequirements refills it, so stale entries never remain. The
    // list is a plain ArrayList, so changing it does not by itself cause recomposition.
    LaunchedEffect(errorState.value, password.value) {
        missingRequirements.clear()
        checkPasswordRequirements(password.value, missingRequirements)
        isError.value = errorState.value != null
    }
    // Also runs when the component first enters composition, so a non-null errorState passed in is
    // cleared then too. Setting it to null re-keys the effect above, which then sets isError to
    // false.
    LaunchedEffect(password.value) {
        errorState.value = null
    }
    // Scroll to the password item shortly after its focus changes
    LaunchedEffect(isPasswordFocused.value) {
        // Index 1 is the second item block, the password section. Because the key starts as false,
        // this also runs once on entry. Losing focus scrolls there as well.
        delay(200)
        listState.animateScrollToItem(1)
    }

    // The height is fixed at 680dp whatever modifier is passed in. The LazyColumn fills that
    // height and scrolls within it.
    Box(
        modifier = modifier
            .height(680.dp),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxHeight()
                .testTag("SINGLE_ENTRY_REGISTER_LIST")
        ) {
            // First list item (index 0): the email shown read-only, with an edit button that only
            // forwards to onEditEmailClick.
            item {
                Text(
                    text = stringResource(id = R.string.please_check_email_is_ok),
                    style = RETheme.typography.body
                )
                Spacer(8.dp)
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = RETheme.colors.colorInfoContainer
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1f lets a long email take the free width while the edit button
                        // keeps its own size.
                        Text(
                            text = email,
                            modifier = Modifier.weight(1f),
                            style = RETheme.typography.body
                        )
                        LantevexButtons.OutlinedSmallButton(
                            onClick = onEditEmailClick,
                            text = stringResource(id = R.string.edit)
                        )
                    }
                }
            }
            // Second list item (index 1), the scroll target. It holds the password section,
            // checkbox and create button together.
            item {
                Spacer(16.dp)
                Text(
                    text = stringResource(id = com.fenlelia.lantevex.account.ui.components.R.string.define_password_subtitle),
                    style = if (isPasswordFocused.value) RETheme.typography.subhead else RETheme.typography.body
                )

                // The test tag and the content description are both set to the same literal, so
                // tests can find the field either way.
                TextInputComposeComponent(
                    modifier = Modifier
                        .testTag("USER_PWD")
                        .semantics {
                            contentDescription = "USER_PWD"
                        }
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            isPasswordFocused.value = focusState.isFocused
                        },
                    input = password,
                    labelError = when (errorState.value) {
                        // Each known error maps to its own message, and null gives an empty label.
                        // Any other value falls back to the same message as Invalid.
                        SingleEntryPasswordInputError.Blank ->
                            stringResource(com.zalsafen.lantevex.account.ui.R.string.register_error_password_mandatory)
                        SingleEntryPasswordInputError.TooShort ->
                            stringResource(R.string.register_error_min_password_length)
                        SingleEntryPasswordInputError.Invalid ->
                            stringResource(com.zalsafen.lantevex.account.ui.R.string.requirements_invalid_password_error)
                        null -> ""
                        else ->
                            stringResource(com.zalsafen.lantevex.account.ui.R.string.requirements_invalid_password_error)
                    },
                    label = stringResource(id = R.string.AddUserPassword),
                    leadingIcon = painterResource(id = com.zalsafen.lantevex.account.ui.R.drawable.ic_icons_bold_lock_1),
                    isError = isError,
                    trailingIcon = {
                        Icon(
                            modifier = Modifier.size(24.dp).noRippleClickable {
                                // In error the icon acts as a clear button. Blanking the password
                                // re-keys both password effects, so errorState becomes null and
                                // isError stays false. For example, with TooShort shown, one tap
                                // leaves an empty field with no error. Without an error, the tap
                                // only toggles visibility.
                                if (isError.value) {
                                    password.value = ""
                                    isError.value = false
                                } else {
                                    isPasswordVisible = !isPasswordVisible
                                }
                            },
                            painter = painterResource(
                                id = if (isError.value) {
                                    // The error icon takes priority over the visibility icons.
                                    // view_off is shown while the text is visible, and view_on
                                    // while it is masked.
                                    com.zalsafen.lantevex.account.ui.R.drawable.icon_error_colored_m
                                } else if (isPasswordVisible) {
                                    com.zalsafen.lantevex.account.ui.R.drawable.view_off
                                } else {
                                    com.zalsafen.lantevex.account.ui.R.drawable.view_on
                                }
                            ),
                            contentDescription = null,
                            tint = when {
                                // Unspecified keeps the drawable's own colors for the error and
                                // view_off icons. Only view_on is tinted with colorPrimary.
                                isError.value -> Color.Unspecified
                                isPasswordVisible -> Color.Unspecified
                                else -> RETheme.colors.colorPrimary
                            }
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                    ),
                    visualTransformation = if (isPasswordVisible) {
                        // Visible text is shown as typed; otherwise PasswordVisualTransformation
                        // masks every character.
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                )
                // The checklist appears only while the field has focus. It reads
                // missingRequirements as last refilled by the effect above.
                if (isPasswordFocused.value) {
                    Spacer(16.dp)
                    PasswordRequirements(
                        password = password,
                        isPasswordError = isError,
                        missingRequirementsList = missingRequirements
                    )
                }

                Spacer(8.dp)

                // Wraps the caller's callbacks in lambdas and shares isLegalAccepted and
                // showError, so the checkbox and this screen see the same state.
                LegalConditionsCheckbox(
                    legalConditionAccepted = isLegalAccepted,
                    onLegalNoticeClicked = { onLegalNoticeClicked() },
                    onPrivacyPolicyClicked = { onPrivacyPolicyClicked() },
                    isErrorShown = showError,
                    modifier = Modifier.fillMaxWidth()
                )
                // Nothing in this component sets this back to false after it is raised. The
                // message stays until the shared state changes elsewhere.
                if (showError.value) {
                    Text(
                        text = stringResource(
                            id = R.string.you_must_accept_legal_notice
                        ),
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = RETheme.typography.smallExtra,
                        color = RETheme.colors.colorError
                    )
                }

                Spacer(24.dp)
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .testTag("CREATE_ACCOUNT_BUTTON"),
                    text = stringResource(id = R.string.create_account),
                    onClick = {
                        if (isLegalAccepted.value) {
                            // The gate depends only on isLegalAccepted; the password and
                            // errorState are not read here.
                            onCreateAccountClicked()
                        } else {
                            // Raising this shows the message above and is also passed to the
                            // checkbox as isErrorShown.
                            showError.value = true
                        }
                    }
                )
            }
            // A trailing spacer item after the two content items, so the list ends with extra
            // space below the create button.
            spacerItem()
        }
    }
}
