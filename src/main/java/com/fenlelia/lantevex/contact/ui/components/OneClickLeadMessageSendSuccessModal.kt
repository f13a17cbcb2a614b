/*
 * Shows a full-screen confirmation after a one-click lead message is sent, with the agency's
 * details and an opt-in checkbox for alerts on similar properties. Its visibility comes from a
 * caller-owned MutableState, and every dismiss action clears it. The checkbox state is created
 * once at the top and handed down, so each dismiss callback receives the box's value at click
 * time. The content then branches on uiModel.isOfficeHours: office hours get call-now and
 * understood buttons, otherwise an alert-creation section and an understood button are shown. The
 * close button and the out-of-hours understood button also reset createAlertState to Initial.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertSection
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.ToggleableSingleCheckbox
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.extensions.appendIf

/**
 * Entry point for the modal. The caller owns both MutableState parameters and can show or hide it
 * by writing modalVisibility. Each Boolean callback receives the current checkbox value.
 */
@Composable
fun OneClickLeadMessageSendSuccessModal(
    modalVisibility: MutableState<Boolean>,
    createAlertState: MutableState<CreateAlertState>,
    uiModel: OneClickContactUiModel,
    onCallNowClicked: (Boolean) -> Unit,
    onUnderstoodClicked: (Boolean) -> Unit,
    onCloseClicked: (Boolean) -> Unit,
    onCreateAlertClick: () -> Unit
) {
    // Remembered outside the visibility check and never reset here, so the checkbox value survives
    // hiding and reshowing as long as this composable stays in composition.
    val isAlertChecked = remember { mutableStateOf(false) }
    RETheme {
        // When false nothing is emitted at all; the modal is an ordinary full-screen Column drawn
        // in place, not a platform dialog.
        if (modalVisibility.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RETheme.colors.colorBackground)
                    .padding(start = 8.dp, top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Placed first so the close icon sits top-left, ahead of the padded content
                // column.
                CloseModalIconButton(modalVisibility, createAlertState, onCloseClicked, isAlertChecked)
                OneClickContactSentContent(
                    uiModel,
                    createAlertState,
                    isAlertChecked,
                    onCallNowClicked,
                    modalVisibility,
                    onUnderstoodClicked,
                    onCreateAlertClick
                )
            }
        }
    }
}

/**
 * Lays out the shared feedback header and then one of two action areas chosen by
 * uiModel.isOfficeHours.
 */
@Composable
private fun OneClickContactSentContent(
    uiModel: OneClickContactUiModel,
    createAlertState: MutableState<CreateAlertState>,
    isAlertChecked: MutableState<Boolean>,
    onCallNowClicked: (Boolean) -> Unit,
    modalVisibility: MutableState<Boolean>,
    onUnderstoodClicked: (Boolean) -> Unit,
    onCreateAlertClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OneClickContactSentFeedback(uiModel, isAlertChecked)
        // Example: isOfficeHours = true shows the call-now block and hides CreateAlertSection;
        // false shows the alert section and a single understood button instead.
        if (uiModel.isOfficeHours) {
            OneClickContactOfficeHoursBlock(onCallNowClicked, isAlertChecked, modalVisibility, onUnderstoodClicked)
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Receives the same createAlertState that the close and understood buttons reset,
                // so a later reopening starts from Initial after either dismissal.
                CreateAlertSection(
                    createAlertState,
                    modifier = Modifier.padding(top = 40.dp),
                    onCreateAlertClick
                )
                // Takes the leftover vertical space in this column, pushing the understood button
                // below the alert section.
                Spacer(modifier = Modifier.weight(1f))
                // Order inside the click: the callback reads the checkbox first, then the alert
                // state is reset and the modal hidden.
                LantevexButtons.OutlinedLargeButton(
                    onClick = {
                        onUnderstoodClicked(isAlertChecked.value)
                        createAlertState.value = CreateAlertState.Initial
                        modalVisibility.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = stringResource(id = R.string.DialogAddDemandBtn1)
                )
            }
        }
    }
}

/**
 * Unlike the understood button, this resets the alert state and hides the modal before calling
 * onCloseClicked. The callback still gets the checkbox value read at click time.
 */
@Composable
private fun CloseModalIconButton(
    modalVisibility: MutableState<Boolean>,
    createAlertState: MutableState<CreateAlertState>,
    onCloseClicked: (Boolean) -> Unit,
    isAlertChecked: MutableState<Boolean>
) {
    IconButton(
        onClick = {
            createAlertState.value = CreateAlertState.Initial
            modalVisibility.value = false
            onCloseClicked(isAlertChecked.value)
        },
        modifier = Modifier.size(40.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = RETheme.colors.colorOnSurface
        )
    }
}

/**
 * Emits its children straight into the caller's Column, so the top paddings below set the spacing
 * between items.
 */
@Composable
private fun OneClickContactOfficeHoursBlock(
    onCallNowClicked: (Boolean) -> Unit,
    isAlertChecked: MutableState<Boolean>,
    modalVisibility: MutableState<Boolean>,
    onUnderstoodClicked: (Boolean) -> Unit
) {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        color = RETheme.colors.colorOutline
    )

    LantevexBadge(
        type = BadgeType.advice,
        modifier = Modifier.padding(top = 24.dp),
        text = stringResource(R.string.one_click_lead_message_modal_office_hours_title),
        icon = R.drawable.ic_advice
    )
    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = stringResource(R.string.one_click_lead_message_modal_office_hours_description),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.body1
    )
    // Passes the checkbox value and hides the modal, but leaves createAlertState as it is, unlike
    // the out-of-hours understood and close buttons.
    LantevexButtons.FilledLargeButton(
        onClick = {
            onCallNowClicked(isAlertChecked.value)
            modalVisibility.value = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = stringResource(id = R.string.call_now_ok_button)
    )
    // Same dismissal as call-now apart from the callback; createAlertState is not reset in this
    // branch either.
    LantevexButtons.OutlinedLargeButton(
        onClick = {
            onUnderstoodClicked(isAlertChecked.value)
            modalVisibility.value = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = stringResource(id = R.string.one_click_lead_message_modal_office_hours_cancel_button)
    )
}

/**
 * Builds the header shared by both branches: illustration, optional agency logo, the agency
 * message, the description and the alert checkbox.
 */
@Composable
private fun OneClickContactSentFeedback(uiModel: OneClickContactUiModel, isAlertChecked: MutableState<Boolean>) {
    Image(
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth(),
        painter = painterResource(R.drawable.illustration_contact_sent),
        contentDescription = null
    )
    Spacer(size = 24.dp)
    // The logo box and its 8 dp spacer appear only when agencyLogoUrl is non-null; otherwise the
    // agency message follows the 24 dp spacer directly.
    uiModel.agencyLogoUrl?.let { agencyLogoUrl ->
        Surface(
            modifier = Modifier.size(58.dp, 29.dp),
            border = BorderStroke(1.dp, RETheme.colors.colorOnSurfaceDim5),
            shape = RoundedCornerShape(8.dp)
        ) {
            // Crop scaling fills the fixed 58 by 29 dp box, trimming any logo whose aspect ratio
            // differs.
            AsyncImage(
                model = agencyLogoUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
        }
        Spacer(size = 8.dp)
    }
    Text(
        uiModel.agencyContactSentMessage,
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.display4
    )
    val titleLabel = stringResource(id = R.string.one_click_lead_message_modal_description)
    // The leading ". " joins this text to the description. With isAlertCreated true the text reads
    // as the description, a period, a space, then this label; with false only titleLabel is shown.
    val alertCreatedLabel = ". ${stringResource(id = R.string.one_click_lead_message_modal_description_alert_created)}"
    Text(
        modifier = Modifier.padding(top = 24.dp),
        text = titleLabel.appendIf(alertCreatedLabel) { uiModel.isAlertCreated },
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.body1
    )
    // Gets the MutableState itself rather than a value, so toggling writes straight into the state
    // that every dismiss callback reads.
    ToggleableSingleCheckbox(
        modifier = Modifier.padding(top = 16.dp),
        checked = isAlertChecked,
        checkedColor = RETheme.colors.colorPrimary,
        uncheckedColor = RETheme.colors.colorOutline,
        verticalAlignment = Alignment.CenterVertically,
        trailingContent = {
            Text(
                stringResource(id = R.string.create_alert_for_similar_properties),
                modifier = Modifier.padding(start = 12.dp),
                style = RETheme.typography.body1
            )
        }
    )
}

@Composable
@Preview
fun OneClickLeadMessageSentSuccessInOfficeHoursPreview() {
    LantevexThemePreview {
        // Initial alert state with the provider's first model, the case the preview name marks as
        // in office hours.
        OneClickLeadMessageSendSuccessModal(
            modalVisibility = mutableStateOf(true),
            createAlertState = mutableStateOf(CreateAlertState.Initial),
            uiModel = OneClickContactUiModelPreviewParamProvider().values.first(),
            onCallNowClicked = {},
            onUnderstoodClicked = {},
            onCloseClicked = {},
            onCreateAlertClick = {}
        )
    }
}

@Composable
@Preview
private fun OneClickLeadMessageSentSuccessOutOfficeHoursPreview() {
    LantevexThemePreview {
        // Same setup as the in-office-hours preview, but it takes the provider's last model
        // instead of its first.
        OneClickLeadMessageSendSuccessModal(
            modalVisibility = mutableStateOf(true),
            createAlertState = mutableStateOf(CreateAlertState.Initial),
            uiModel = OneClickContactUiModelPreviewParamProvider().values.last(),
            onCallNowClicked = {},
            onUnderstoodClicked = {},
            onCloseClicked = {},
            onCreateAlertClick = {}
        )
    }
}
