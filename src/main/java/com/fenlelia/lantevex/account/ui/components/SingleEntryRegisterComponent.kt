/*
 * Builds a Compose sign-up screen where the user sees the chosen email with an edit action, types
 * a password, accepts the legal conditions and asks for account creation. The caller owns the
 * password, error and loading states, and the screen also writes back to them. Local remembered
 * flags drive the field's icon, the requirements panel and the legal error. Three LaunchedEffects
 * tie these together: one refills the requirements list and mirrors the error, one clears the
 * error on each password change, and one scrolls to the password block when focus changes. The
 * create button calls back only when the legal checkbox is ticked.
 */
package com.fenlelia.lantevex.account.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.account.ui.components.model.SingleEntryPasswordInputError
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.fenlelia.realestate.ui.extensions.spacerItem
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import com.zalsafen.lantevex.baseui.R as BaseUiR

import kotlinx.coroutines.delay

/**
 * Tags are set with testTag so UI tests can find the create button, the scrolling list and the
 * password field; USER_PWD is also set as the field's content description.
 */
const val CREATE_ACCOUNT_BUTTON = "CREATE_ACCOUNT_BUTTON"
const val SINGLE_ENTRY_REGISTER_LIST = "SINGLE_ENTRY_REGISTER_LIST"
const val USER_PWD = "USER_PWD"

/**
 * Only showLoading is read-only here; password is cleared by the trailing icon, and errorState is
 * reset to null by the password effect whenever the password changes.
 */
@Composable
fun SingleEntryRegisterComponent(
    email: String,
    password: MutableState<String>,
    errorState: MutableState<SingleEntryPasswordInputError?>,
    modifier: Modifier = Modifier,
    onEditEmailClick: () -> Unit,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onCreateAccountClicked: () -> Unit,
    showLoading: MutableState<Boolean>
) {
    // Local UI state survives recomposition via remember but is lost if the composable leaves the
    // tree, unlike the caller-owned states.
    val isPasswordVisible = remember { mutableStateOf(false) }
    // Seeded from errorState and then kept in sync by the first effect; the trailing icon can also
    // clear it without touching errorState.
    val isError = remember { mutableStateOf(errorState.value != null) }
    val isPasswordFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Set to true only by the create button when the box is unticked; it is also passed to
    // LegalConditionsCheckbox.
    val isLegalConditionChecked = remember { mutableStateOf(false) }
    val isLegalConditionError = remember { mutableStateOf(false) }
    // Remembered, so the same list is kept across recompositions. The effect below refills it
    // through checkPasswordRequirements with the current password, and PasswordRequirements shows it.
    val missingRequirementsList = remember { ArrayList<ItemPasswordRequirement>() }
    // Shared with the LazyColumn so the focus effect can scroll it to the password item.
    val listState = rememberLazyListState()

    // Runs again each time errorState.value or the password changes, including when the password
    // effect below sets the error to null, so isError follows that reset too.
    LaunchedEffect(errorState.value, password.value) {
        // Cleared first so entries from an earlier password do not stay next to the new ones.
        missingRequirementsList.clear()
        checkPasswordRequirements(password.value, missingRequirementsList)
        isError.value = errorState.value != null
    }

    // Also runs on first composition, so an error passed in before the screen appears is cleared
    // once the effect launches, which relaunches the first effect and sets isError to false.
    LaunchedEffect(password.value) {
        errorState.value = null
    }

    // Bring the password field into view when its focus changes
    LaunchedEffect(isPasswordFocused.value) {
        // Because the key is the focus flag, this runs on first composition and on both gaining
        // and losing focus, each time waiting 200 ms and then scrolling to index 1, the password
        // block.
        delay(timeMillis = 200)
        listState.animateScrollToItem(1)
    }

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inside a Box, later children draw on top, so the loading indicator is drawn first and
        // the list is laid over it.
        Box(
            modifier = Modifier
                .height(700.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (showLoading.value) LantevexLoading()

            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .testTag(SINGLE_ENTRY_REGISTER_LIST),
                state = listState
            ) {
                // Index 0: title, description and the email card.
                item {
                    val content = stringResource(
                        id = BaseUiR.string.title_create_your_account
                    )
                    Text(
                        text = content,
                        style = RETheme.typography.title3
                    )
                    Spacer(8.dp)
                    val descriptionContent = stringResource(
                        id = BaseUiR.string.please_check_email_is_ok
                    )
                    Text(
                        text = descriptionContent,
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
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the email all width not used by the Edit button, so
                            // a long address wraps instead of pushing the button out.
                            androidx.compose.material3.Text(
                                modifier = Modifier.weight(1f),
                                text = email,
                                style = RETheme.typography.body
                            )
                            val text = stringResource(id = BaseUiR.string.edit)
                            LantevexButtons.OutlinedSmallButton(
                                onClick = onEditEmailClick,
                                text = text
                            )
                        }
                    }
                }

                // Index 1, the item the focus effect scrolls to.
                item {
                    Spacer(16.dp)

                    val title = stringResource(id = R.string.define_password_subtitle)
                    // The heading switches to the subhead style while the field has focus.
                    val titleStyle = if (isPasswordFocused.value) {
                        RETheme.typography.subhead
                    } else {
                        RETheme.typography.body
                    }
                    Text(
                        text = title,
                        style = titleStyle
                    )

                    // Maps the error to the field's message; null gives an empty string, and any
                    // other subtype of the error type gets the same message as Invalid.
                    val passwordError = when (errorState.value) {
                        SingleEntryPasswordInputError.Blank -> {
                            stringResource(id = R.string.register_error_password_mandatory)
                        }
                        SingleEntryPasswordInputError.TooShort -> {
                            stringResource(id = BaseUiR.string.register_error_min_password_length)
                        }
                        SingleEntryPasswordInputError.Invalid -> {
                            stringResource(id = R.string.requirements_invalid_password_error)
                        }
                        null -> ""
                        else -> {
                            stringResource(id = R.string.requirements_invalid_password_error)
                        }
                    }
                    val hint = stringResource(id = BaseUiR.string.AddUserPassword)
                    val keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password
                    )
                    val leadingIcon = painterResource(id = R.drawable.ic_icons_bold_lock_1)
                    // Receives the caller's password state and the local isError state objects
                    // themselves, not copies of their values.
                    TextInputComposeComponent(
                        modifier = Modifier
                            .testTag(USER_PWD)
                            .semantics {
                                contentDescription = USER_PWD
                            }
                            .focusRequester(focusRequester)
                            .onFocusChanged { isPasswordFocused.value = it.isFocused },
                        input = password,
                        labelError = passwordError,
                        placeholder = hint,
                        isError = isError,
                        leadingIcon = leadingIcon,
                        trailingIcon = {
                            Icon(
                                painter = painterResource(
                                    id = when {
                                        // The error case is checked first, so while an error
                                        // shows, the icon is the error icon and tapping it clears
                                        // the field instead of toggling visibility.
                                        isError.value -> {
                                            R.drawable.icon_error_colored_m
                                        }
                                        isPasswordVisible.value -> R.drawable.view_off
                                        else -> R.drawable.view_on
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .noRippleClickable {
                                        // Example: errorState is TooShort, so isError is true; a
                                        // tap sets the password to empty, the password effect sets
                                        // errorState to null, and the first effect reruns and
                                        // keeps isError false.
                                        when {
                                            isError.value -> {
                                                password.value = ""
                                                isError.value = false
                                            }
                                            else -> {
                                                // With no error, the tap flips between plain text
                                                // and masked text, and the icon swaps between
                                                // view_off and view_on.
                                                isPasswordVisible.value = !isPasswordVisible.value
                                            }
                                        }
                                    },
                                tint = if (isError.value) Color.Unspecified else if (isPasswordVisible.value) Color.Unspecified else RETheme.colors.colorPrimary
                            )
                        },
                        keyboardOptions = keyboardOptions,
                        visualTransformation = if (isPasswordVisible.value) {
                            VisualTransformation.None
                        } else {
                            PasswordVisualTransformation()
                        },
                        topPadding = 8.dp
                    )

                    // The requirements panel is only in the layout while the field has focus, so
                    // blurring the field hides it.
                    if (isPasswordFocused.value) {
                        Spacer(16.dp)
                        PasswordRequirements(
                            password,
                            isError,
                            missingRequirementsList
                        )
                    }
                    Spacer(8.dp)

                    // The lambdas wrap the caller's callbacks; the legal error state is passed in
                    // so the checkbox can reflect it.
                    LegalConditionsCheckbox(
                        isLegalConditionChecked,
                        { onLegalNoticeClicked() },
                        { onPrivacyPolicyClicked() },
                        isLegalConditionError,
                        Modifier.fillMaxWidth()
                    )

                    // Appears after a create tap with the box unticked and stays while
                    // isLegalConditionError remains true.
                    if (isLegalConditionError.value) {
                        val errorText = stringResource(id = BaseUiR.string.you_must_accept_legal_notice)
                        Text(
                            modifier = Modifier.padding(vertical = 8.dp),
                            text = errorText,
                            color = RETheme.colors.colorError,
                            style = RETheme.typography.smallExtra
                        )
                    }

                    Spacer(24.dp)
                    val createAccountButtonText = stringResource(id = BaseUiR.string.create_account)
                    // Only the legal checkbox is checked here; the password is not validated
                    // before onCreateAccountClicked is called.
                    LantevexButtons.FilledLargeButton(
                        onClick = {
                            if (isLegalConditionChecked.value) {
                                onCreateAccountClicked()
                            } else {
                                // Shows the error text above instead of calling back.
                                isLegalConditionError.value = true
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .testTag(CREATE_ACCOUNT_BUTTON),
                        text = createAccountButtonText
                    )
                }

                // Adds a trailing item after index 1.
                spacerItem()
            }
        }
    }
}

/**
 * Renders the screen twice, in light and in night mode, with an empty password, no error and
 * loading off.
 */
@Preview(name = "Light Mode")
@Preview(
    name = "Dark Mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun SingleEntryRegisterComponentPreview() {
    RETheme {
        // The three unnamed lambdas bind by position to onLegalNoticeClicked,
        // onPrivacyPolicyClicked and onCreateAccountClicked, which follow modifier and
        // onEditEmailClick in the parameter order.
        SingleEntryRegisterComponent(
            email = "test@mail.example",
            password = remember {
                mutableStateOf("")
            },
            errorState = remember {
                mutableStateOf(null)
            },
            modifier = Modifier,
            onEditEmailClick = {},
            {},
            {},
            {},
            showLoading = remember {
                mutableStateOf(false)
            }
        )
    }
}
