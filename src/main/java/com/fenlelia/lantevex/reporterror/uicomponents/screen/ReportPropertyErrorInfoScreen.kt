/*
 * Renders a property error report form that collects a comment, a name and an email, and passes
 * the typed values to onClickSend. The caller owns the banner, field-error and sending flags as
 * MutableState and flips them to drive what is shown. The screen keeps the field texts and
 * checkbox ticks in its own remembered state. On each recomposition, isSendButtonEnabled derives
 * the button's enabled flag from that state, and AcceptUserConditions draws each confirmation
 * checkbox row.
 */
package com.fenlelia.lantevex.reporterror.uicomponents.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.reporterror.uicomponents.R
import com.fenlelia.lantevex.reporterror.uicomponents.model.ReportPropertyErrorUserInfoUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType

@Composable
fun ReportPropertyErrorReasonScreen(
    modifier: Modifier = Modifier,
    showNameError: MutableState<Boolean>,
    showEmailError: MutableState<Boolean>,
    showSuccessBanner: MutableState<Boolean>,
    showErrorBanner: MutableState<Boolean>,
    isSendingReport: MutableState<Boolean>,
    initialName: String?,
    initialEmail: String?,
    isCompulsory: Boolean,
    onPrivacyPolicyClicked: () -> Unit,
    onClickSend: (ReportPropertyErrorUserInfoUiModel) -> Unit,
    isPrivacyAccepted: Boolean,
) {
    // These remembered states are seeded only at first composition, so later changes to
    // initialName, initialEmail or isPrivacyAccepted do not reset what the user typed or ticked. A
    // null initial value becomes an empty field through orEmpty.
    val comment = remember { mutableStateOf("") }
    val nameText = remember { mutableStateOf(initialName.orEmpty()) }
    val emailText = remember { mutableStateOf(initialEmail.orEmpty()) }
    // Starts unticked and is shown only when isCompulsory. When not compulsory it neither blocks
    // sending nor reaches the sent model.
    val goodIntentionChecked = remember { mutableStateOf(false) }
    // Seeded from isPrivacyAccepted: when that is true the privacy row below is hidden but this
    // stays true, so the send check still passes.
    val privacyChecked = remember { mutableStateOf(isPrivacyAccepted) }
    RETheme {
        Column(
            modifier = modifier
                .padding(top = 16.dp)
        ) {
            // The two banners are independent flags, so both appear stacked if the caller sets
            // both to true.
            if (showSuccessBanner.value) {
                BannerComposeComponent(
                    title = stringResource(R.string.report_success_message),
                    content = stringResource(R.string.thank_you_message),
                    bannerType = BannerViewType.success,
                )
            }
            if (showErrorBanner.value) {
                BannerComposeComponent(
                    title = stringResource(R.string.error_banner_title),
                    content = stringResource(R.string.error_banner_content),
                    bannerType = BannerViewType.error,
                )
            }
            // The comment field gets no showError state, so a blank comment only disables sending
            // and marks nothing.
            TextFieldOutlinedWithIconComposeComponent(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = comment,
                label = stringResource(R.string.comment_field_hint),
                maxLines = 5
            )
            Spacer(size = 8.dp)
            // The label switches to the compulsory wording when isCompulsory; the error highlight
            // comes only from the caller's showNameError.
            TextFieldOutlinedWithIconComposeComponent(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = nameText,
                showError = showNameError,
                label = stringResource(if (isCompulsory) R.string.name_compulsory_field else R.string.name_field_hint),
                trailingIconRes = com.zalsafen.lantevex.baseui.R.drawable.ic_email_action_unread,
            )
            Spacer(size = 8.dp)
            TextFieldOutlinedWithIconComposeComponent(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = emailText,
                showError = showEmailError,
                label = stringResource(if (isCompulsory) R.string.email_compulsory_field else R.string.email_field),
                trailingIconRes = com.zalsafen.lantevex.baseui.R.drawable.ic_email_action_unread,
            )
            // The good-intention confirmation exists only in compulsory mode, matching the
            // isCompulsory guard in isSendButtonEnabled.
            if (isCompulsory) {
                Spacer(size = 8.dp)
                AcceptUserConditions(
                    isChecked = goodIntentionChecked,
                ) {
                    Text(
                        text = stringResource(R.string.good_intention_check),
                        modifier = modifier.align(Alignment.CenterVertically),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.small,
                    )
                }
            }
            Spacer(size = 8.dp)
            // Keyed on the parameter, not on privacyChecked, so the row stays visible after the
            // user ticks it here.
            if (!isPrivacyAccepted) {
                AcceptUserConditions(
                    isChecked = privacyChecked,
                ) {
                    Text(
                        text = stringResource(R.string.accept_policy),
                        modifier = modifier.align(Alignment.CenterVertically),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.small,
                    )
                    Spacer(4.dp)
                    // Tapping this text only calls onPrivacyPolicyClicked; it does not tick the
                    // privacy box.
                    Text(
                        text = stringResource(R.string.privacy),
                        modifier = modifier
                            .align(Alignment.CenterVertically)
                            .clickable { onPrivacyPolicyClicked() },
                        color = RETheme.colors.colorPrimary,
                        style = RETheme.typography.link2,
                    )
                }
            }
            // Reads state values during composition, so any edit or tick recomposes the screen and
            // recomputes this flag.
            val enableSendButton = isSendButtonEnabled(
                isSendingReport,
                nameText,
                emailText,
                comment,
                privacyChecked,
                isCompulsory,
                goodIntentionChecked
            )
            // Values are sent as typed, untrimmed. The last field is true only in compulsory mode
            // with the box ticked, so with isCompulsory false it is false whatever the hidden box
            // holds.
            LantevexButtons.FilledLargeButton(
                onClick = {
                    onClickSend(
                        ReportPropertyErrorUserInfoUiModel(
                            nameText.value,
                            emailText.value,
                            comment.value,
                            isCompulsory && goodIntentionChecked.value
                        )
                    )
                },
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 52.dp),
                enabled = enableSendButton,
                text = stringResource(R.string.send)
            )
        }
    }
}

/**
 * In compulsory mode the good-intention box must also be ticked. Example: isCompulsory false, name
 * blank, email "a", comment "b", privacy ticked and not sending gives true; setting isCompulsory
 * true with the same values gives false.
 */
@Composable
private fun isSendButtonEnabled(
    isSendingReport: MutableState<Boolean>,
    nameText: MutableState<String>,
    emailText: MutableState<String>,
    comment: MutableState<String>,
    privacyChecked: MutableState<Boolean>,
    isCompulsory: Boolean,
    goodIntentionChecked: MutableState<Boolean>
): Boolean {
    // The email and the comment must hold non-whitespace text, the name only when isCompulsory,
    // and the privacy box must be ticked. The button also stays disabled while a report is being
    // sent, which blocks double submission.
    return !isSendingReport.value && (!isCompulsory || nameText.value.isNotBlank()) && emailText.value.isNotBlank() && comment.value.isNotBlank() && privacyChecked.value
        && (!isCompulsory || goodIntentionChecked.value)
}

/**
 * Draws a checkbox followed by caller-supplied row content, with 4dp start padding. The tick lives
 * in the caller's MutableState, so the caller reads it directly.
 */
@Composable
private fun AcceptUserConditions(
    modifier: Modifier = Modifier,
    isChecked: MutableState<Boolean>,
    content: @Composable RowScope.() -> Unit
) = Row(
    modifier = modifier.padding(start = 4.dp),
    verticalAlignment = Alignment.Top,
) {
    // Toggles by negating the current value instead of using the callback's argument, which gives
    // the same result for a two-state box.
    Checkbox(
        checked = isChecked.value,
        onCheckedChange = { isChecked.value = !isChecked.value },
        colors = CheckboxDefaults.colors(
            checkedColor = RETheme.colors.colorPrimary,
            uncheckedColor = RETheme.colors.colorOnBackground,
        )
    )
    // Runs in RowScope after the checkbox, so callers can align their texts vertically within the
    // row.
    content()
}
