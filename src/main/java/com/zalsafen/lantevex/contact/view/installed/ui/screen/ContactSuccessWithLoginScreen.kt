/*
 * Renders the screen shown after a contact message succeeds, offering a login: a caller-supplied
 * banner, a success paragraph built from string resources, email and password fields, a
 * forgot-password action, social login buttons and a login button. The screen keeps the typed
 * email and password in remembered state and passes them to the caller's callbacks. It does no
 * validation itself; input errors arrive as the emailError and passwordError parameters.
 * EmailField and PasswordField turn those errors into a message and an error flag for the shared
 * text input component, and show an error icon that clears the field when tapped.
 */
package com.zalsafen.lantevex.contact.view.installed.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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

import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import com.zalsafen.lantevex.contact.view.installed.R
import com.zalsafen.lantevex.account.ui.R as account_ui_R
import com.zalsafen.lantevex.baseui.R as baseui_R

private val forgotPasswordLink: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.login_after_contact_forgot_password),
        style = RETheme.typography.link1,
    )
}

/**
 * Social and login actions go straight to the callbacks. Forgot-password and login read the
 * current field values at click time, not the email argument.
 */
@Composable
fun ContactSuccessWithLoginScreen(
    email: String,
    highlightEmail: Boolean,
    bannerContent: @Composable () -> Unit,
    emailError: EmailInputError? = null,
    passwordError: PasswordInputError? = null,
    onForgotPassword: (String) -> Unit,
    onDoLogin: (String, String) -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
) {
    // The field is seeded from email only on first composition; a different email passed on a
    // later recomposition does not replace what is in the field.
    val inputEmail = remember { mutableStateOf(email) }
    // The password starts empty and lives only in this composition's remembered state.
    val inputPassword = remember { mutableStateOf("") }
    // Not remembered, so the list and its wrapper lambdas are rebuilt on each recomposition;
    // Google is added before Facebook in the list handed to the social buttons component.
    val socialLoginButtonList = mutableListOf<SocialLoginOption>(
        SocialLoginOption.Google(onClickGoogle = {
            onSignInWithGooglePressed.invoke()
        }),
        SocialLoginOption.Facebook(onClickFacebook = {
            onSignInWithFacebookPressed.invoke()
        }),
    )
    // verticalScroll comes before padding, so the 16dp inset sits inside the scrolling content and
    // scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        bannerContent.invoke()
        // restText is the long body with every occurrence of the short body removed. For example,
        // if the short text is "A" and the long text is "A B", restText is " B". If "A" does not
        // occur in the long text, restText is the whole long text.
        val emailParsed = stringResource(R.string.send_message_success_body_short)
        val restText = stringResource(R.string.send_message_success_body).replace(emailParsed, "")
        val paragraph = buildAnnotatedString {
            // With highlighting, the short text is bold and followed by the remainder. Without it,
            // only the short text is shown, in plain weight, and the remainder is dropped.
            if (highlightEmail) {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(emailParsed)
                }
                append(restText)
            } else {
                append(emailParsed)
            }
        }

        // clip comes before background so the success color fills the rounded shape; the padding
        // comes after, so the text is inset inside the colored box.
        Text(
            text = paragraph,
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(16.dp)
                )
                .background(
                    RETheme.colors.colorSuccessContainer
                )
                .padding(16.dp),
            color = RETheme.colors.colorOnSuccessContainer,
            style = RETheme.typography.small
        )
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.login_after_contact_we_miss_you),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = account_ui_R.string.login_after_contact_enjoy_experience),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(modifier = Modifier.height(16.dp))

        EmailField(
            inputState = inputEmail,
            error = emailError,
        )

        Spacer(modifier = Modifier.height(16.dp))

        PasswordField(
            inputState = inputPassword,
            error = passwordError,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Sends whatever is typed in the email field, which may differ from the email the screen
        // was opened with.
        TextButton(
            onClick = { onForgotPassword.invoke(inputEmail.value) },
            content = {
                Text(
                    text = stringResource(id = account_ui_R.string.login_forgotten_password_cta),
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.bodyLink
                )
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        LantevexSocialLoginButtonsComposeContent(
            socialLoginButtonList = socialLoginButtonList,
            separatorIcon = stringResource(id = com.fenlelia.lantevex.account.ui.components.R.string.social_login_o),
            connectionRequired = true
        )

        // Both values are sent as typed; any validation result must come back through emailError
        // and passwordError for the fields to show it.
        LantevexButtons.FilledLargeButton(
            onClick = { onDoLogin.invoke(inputEmail.value, inputPassword.value) },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.login_after_contact_access_log_in)
        )
    }
}

@Composable
fun EmailField(
    inputState: MutableState<String>,
    error: EmailInputError?,
) {
    val errorState = mutableStateOf(error != null)
    // A null error maps to an empty label, so the component receives a string in every case.
    val errorMessage = when (error) {
        EmailInputError.Blank -> stringResource(id = account_ui_R.string.register_error_mail_mandatory)
        EmailInputError.BadFormatted -> stringResource(id = account_ui_R.string.register_error_mail_format)

        null -> ""
    }
    TextInputComposeComponent(
        label = stringResource(id = account_ui_R.string.login_user_email),
        inputState = inputState,
        elevation = 0.dp,
        labelError = errorMessage,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        startIcon = painterResource(id = account_ui_R.drawable.ic_icons_bold_small),
        endIcon = if (error == EmailInputError.BadFormatted)
            {
                {
                    // Tapping the error icon clears the field and its error
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .noRippleClickable {
                                inputState.value = ""
                                errorState.value = false
                            },
                        painter = painterResource(id = account_ui_R.drawable.icon_error_colored_m),
                        contentDescription = stringResource(id = account_ui_R.string.login_user_email)
                    )
                }
            } else {
            null
        },
        isError = errorState
    )
}

@Composable
fun PasswordField(
    inputState: MutableState<String>,
    error: PasswordInputError?,
) {
    // Visibility starts hidden and survives recomposition, but it is not reset when an error
    // appears.
    val passwordVisibility = remember { mutableStateOf(false) }

    // This is remembered and rebuilt from error only when error changes.
    val errorState = remember(error) { mutableStateOf(error != null) }
    // TooShort takes its message from the baseui resources; Blank and Invalid take theirs from the
    // account UI resources.
    val errorMessage = when (error) {
        PasswordInputError.Blank -> stringResource(id = account_ui_R.string.register_error_password_mandatory)
        PasswordInputError.TooShort -> stringResource(id = baseui_R.string.register_error_min_password_length)
        PasswordInputError.Invalid -> stringResource(id = account_ui_R.string.invalid_password_error)
        null -> ""
    }
    TextInputComposeComponent(
        label = stringResource(id = baseui_R.string.AddUserPassword),
        inputState = inputState,
        elevation = 0.dp,
        labelError = errorMessage,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        startIcon = painterResource(id = account_ui_R.drawable.ic_icons_bold_lock_1),
        endIcon = {
            // On error the icon clears the field; otherwise it toggles password visibility
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable {
                       if (errorState.value) {
                           inputState.value = ""
                           errorState.value = false
                       } else  {
                           // Reached only without an error, so while an error is shown a tap never
                           // changes visibility.
                           passwordVisibility.value = !passwordVisibility.value
                       }
                    },
                painter = painterResource(
                    id = if (errorState.value) {
                        account_ui_R.drawable.icon_error_colored_m
                    } else if (passwordVisibility.value) account_ui_R.drawable.view_off else account_ui_R.drawable.view_on
                ),
                contentDescription = null,
                tint = if (errorState.value) Color.Unspecified else if (passwordVisibility.value) Color.Unspecified else RETheme.colors.colorPrimary
            )
        },
        isError = errorState,
        visualTransformation = if (passwordVisibility.value) VisualTransformation.None
        else PasswordVisualTransformation()
    )
}
