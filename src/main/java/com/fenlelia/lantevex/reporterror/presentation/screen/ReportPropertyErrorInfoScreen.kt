/*
 * Renders a report form with optional success and error banners, a multi-line comment field, name
 * and email fields, a good-intention checkbox for fraud or offensive reports and a privacy-policy
 * checkbox for logged-out users. Banner visibility, the field error flags and the sending flag are
 * MutableState objects the caller owns and changes. Field texts and checkbox states are remembered
 * locally. Every recomposition recomputes whether Send is enabled from these states. Tapping Send
 * packs the current values into a ReportPropertyErrorUserInfoUiModel and passes it to onClickSend.
 */
package com.fenlelia.lantevex.reporterror.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.reporterror.presentation.R
import com.fenlelia.lantevex.reporterror.presentation.model.ReportPropertyErrorUserInfoUiModel
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * userName and userEmail only seed the fields. The five MutableState parameters are read here, and
 * the caller writes them; showNameError and showEmailError go to the fields, so this screen does
 * not set them itself.
 */
@Composable
fun ReportPropertyErrorReasonScreen(
    modifier: Modifier = Modifier,
    showNameError: MutableState<Boolean>,
    showEmailError: MutableState<Boolean>,
    showSuccessBanner: MutableState<Boolean>,
    showErrorBanner: MutableState<Boolean>,
    isSendingReport: MutableState<Boolean>,
    userName: String? = null,
    userEmail: String? = null,
    isFraudOrOffensive: Boolean = false,
    onPrivacyPolicyClicked: () -> Unit,
    onClickSend: (ReportPropertyErrorUserInfoUiModel) -> Unit,
    isUserLoggedIn: Boolean = false,
) {
    // The remember calls have no keys. Local edits survive recomposition, but a later change to
    // userName, userEmail or isUserLoggedIn does not reset these values.
    val comment = remember { mutableStateOf("") }
    val fullName = remember { mutableStateOf(userName ?: "") }
    val userEmailInput = remember { mutableStateOf(userEmail ?: "") }
    // Logged-in users start with the terms accepted. Their privacy checkbox is never shown, so
    // this initial true is the only way their send check can pass.
    val termsAndConditionsAccepted = remember { mutableStateOf(isUserLoggedIn) }
    // The good-intention checkbox always starts unchecked, even when the report is fraud or
    // offensive.
    val fraudOrOffensiveCheckBoxAccepted = remember { mutableStateOf(false) }

    LantevexTheme {

        Column(
            modifier = modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two banners are independent checks, so both appear, stacked, when the caller
            // sets both flags to true.
            if (showSuccessBanner.value) BannerComposeComponent(
                title = stringResource(R.string.report_success_message),
                message = stringResource(R.string.thank_you_message),
                bannerViewType = BannerViewType.success,
            )
            if (showErrorBanner.value) {
                BannerComposeComponent(
                    title = stringResource(R.string.error_banner_title),
                    message = stringResource(R.string.error_banner_content),
                    bannerViewType = BannerViewType.error
                )
            }
            // Comment text field
            TextFieldOutlinedWithIconComposeComponent(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = comment,
                hint = stringResource(R.string.comment_field_hint),
                singleLine = false,
                lines = 5,
            )

            Spacer(size = 8.dp)

            // Full name text field
            TextFieldOutlinedWithIconComposeComponent(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = fullName,
                showError = showNameError,
                hint = stringResource(
                    id = if (isFraudOrOffensive) R.string.name_compulsory_field
                    else R.string.name_field_hint
                ),
                leadingIcon = BaseUiR.drawable.ic_email_action_unread
            )

            Spacer(size = 8.dp)

            // Email text field
            TextFieldOutlinedWithIconComposeComponent(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = userEmailInput,
                showError = showEmailError,
                hint = stringResource(
                    id = if (isFraudOrOffensive) R.string.email_compulsory_field
                    else R.string.email_field
                ),
                leadingIcon = BaseUiR.drawable.ic_email_action_unread
            )

            // Only fraud or offensive reports show this checkbox. Its state also gates Send and is
            // sent in the model.
            if (isFraudOrOffensive) {
                Spacer(size = 8.dp)

                // The trailing lambda runs in RowScope, which is what makes
                // align(Alignment.CenterVertically) available to the label.
                AcceptUserConditions(conditionAccepted = fraudOrOffensiveCheckBoxAccepted) {
                    Text(
                        modifier = modifier
                            .align(Alignment.CenterVertically),
                        text = stringResource(R.string.good_intention_check),
                        color = LantevexTheme.colors.colorOnSurface,
                        style = LantevexTheme.typography.small

                    )
                }
            }

            Spacer(size = 8.dp)

            // Without braces, the if covers only this AcceptUserConditions call, so the spacer
            // above is always drawn.
            if (!isUserLoggedIn)
                // Privacy Policy checkbox
                AcceptUserConditions(conditionAccepted = termsAndConditionsAccepted) {
                    Text(
                        modifier = modifier
                            .align(Alignment.CenterVertically),
                        text = stringResource(R.string.accept_policy),
                        color = LantevexTheme.colors.colorOnSurface,
                        style = LantevexTheme.typography.small
                    )

                    Spacer(size = 4.dp)

                    // Only this second text is clickable. Tapping the "accept" label or the row
                    // does not toggle the checkbox.
                    Text(
                        modifier = modifier
                            .align(Alignment.CenterVertically)
                            .clickable {
                                onPrivacyPolicyClicked()
                            },
                        text = stringResource(R.string.privacy),
                        color = LantevexTheme.colors.colorPrimary,
                        style = LantevexTheme.typography.link2
                    )
                }

            // This is evaluated during composition and reads each state's value. Typing or
            // toggling any checkbox therefore recomposes the screen and refreshes the enabled
            // flag.
            val sendButtonEnabled = isSendButtonEnabled(
                isSendingReport = isSendingReport,
                fullName = fullName,
                userEmail = userEmailInput,
                termsAndConditionsAccepted = termsAndConditionsAccepted,
                isFraudOrOffensive = isFraudOrOffensive,
                fraudOrOffensiveCheckBoxAccepted = fraudOrOffensiveCheckBoxAccepted
            )


            // The lambda is cached per isFraudOrOffensive and onClickSend. It still captures the
            // state objects, not their values, so it sends the text as it is at the moment of the
            // tap.
            LantevexButtons.FilledLargeButton(
                onClick = remember(isFraudOrOffensive, onClickSend) {
                    {
                        // For ordinary reports, isFraudOrOffensiveAccepted is forced to false
                        // regardless of the checkbox state. The name and email are sent untrimmed,
                        // as typed.
                        val userInfoUiModel = ReportPropertyErrorUserInfoUiModel(
                            name = fullName.value,
                            email = userEmailInput.value,
                            description = comment.value,
                            isFraudOrOffensiveAccepted = if (isFraudOrOffensive) fraudOrOffensiveCheckBoxAccepted.value else false
                        )
                        onClickSend(
                            userInfoUiModel
                        )
                    }
                },
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 52.dp),
                enabled = sendButtonEnabled,
                title = stringResource(R.string.send),
            )
        }
    }

}

@Composable
private fun isSendButtonEnabled(
    isSendingReport: MutableState<Boolean>,
    fullName: MutableState<String>,
    userEmail: MutableState<String>,
    termsAndConditionsAccepted: MutableState<Boolean>,
    isFraudOrOffensive: Boolean,
    fraudOrOffensiveCheckBoxAccepted: MutableState<Boolean>
): Boolean {
    // An in-flight send disables the button before any field is looked at, which blocks double
    // submission while isSendingReport is true.
    if (isSendingReport.value)
        return false

    // A whitespace-only name or email counts as blank. The email is always required (the view
    // model rejects a blank one); the name only when the report is fraud or offensive.
    if ((isFraudOrOffensive && fullName.value.isBlank()) || userEmail.value.isBlank() || !termsAndConditionsAccepted.value)
        return false

    // This rule applies only to fraud or offensive reports, where the checkbox is actually
    // visible.
    if (isFraudOrOffensive && !fraudOrOffensiveCheckBoxAccepted.value)
        return false

    return true

}

/**
 * Draws a checkbox followed by caller content in one top-aligned row. The content aligns itself
 * vertically through RowScope.
 */
@Composable
private fun AcceptUserConditions(
    modifier: Modifier = Modifier,
    conditionAccepted: MutableState<Boolean>,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.padding(start = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The new value passed by Checkbox is ignored and the state is simply flipped. The handler
        // is remembered per state object, so it stays stable across recompositions.
        Checkbox(
            checked = conditionAccepted.value,
            onCheckedChange = remember(conditionAccepted) {
                { conditionAccepted.value = !conditionAccepted.value }
            },
            colors = CheckboxDefaults.colors(
                checkedColor = LantevexTheme.colors.colorPrimary,
                uncheckedColor = LantevexTheme.colors.colorOnBackground
            )
        )

        // The content is placed to the right of the checkbox, indented 4.dp from the row start
        // together with it.
        content()
    }
}
