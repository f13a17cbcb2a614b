/*
 * Renders the confirmation screen shown after a custom-zone alert is created: a scrollable summary
 * of the search criteria, optional rename and share sections, and a continue button held below
 * them. The text typed into the rename field lives in local remembered state seeded from
 * uiModel.newTitle, and it leaves this composable only when continue is pressed. The push consent
 * sheet is driven by a MutableState that the caller passes in, so the caller and this screen read
 * and write the same flag. User actions are reported only through the callback parameters.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.properties.R as PropertiesR
import com.zalsafen.lantevex.properties.ui.R as PropertiesUiR
import com.zalsafen.lantevex.properties.view.ui.viewmodel.PostAlertCreatedViewModel

/**
 * showRenameAlert and showShareAlert only decide whether their sections are composed. onShareClick
 * and the two consent callbacks default to no-ops, so a caller can omit them.
 */
@Composable
fun CustomZoneAlertCreatedScreen(
    state: PostAlertCreatedViewModel.PostAlertCreatedState,
    showRenameAlert: Boolean,
    showShareAlert: Boolean,
    showPushNotificationsConsentModal: MutableState<Boolean>,
    onContinuePressed: (title: String) -> Unit,
    onShareClick: () -> Unit = {},
    onPushConsentAccepted: () -> Unit = {},
    onPushConsentDismissed: () -> Unit = {}
) {
    // remember has no key, so newTitle is read only on the first composition. A later change to
    // state.uiModel.newTitle does not reach the field, which keeps its seeded or typed text.
    val title = remember { mutableStateOf(state.uiModel.newTitle) }

    // Remembered so the scroll position survives recompositions, such as those caused by typing in
    // the rename field.
    val scrollState = rememberScrollState()
    // Children stack in order: the consent sheet, the weighted scrolling content, then the button
    // surface, which keeps the button at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The caller owns the visibility flag. Dismissal clears it before notifying the caller,
        // but onActivatePermissionsClick leaves it alone, so the caller decides whether the sheet
        // closes after acceptance.
        NotificationPermissionsBottomSheet(
            isVisible = showPushNotificationsConsentModal.value,
            title = stringResource(PropertiesUiR.string.alert_created_pushes_bottom_sheet_title),
            description = stringResource(PropertiesUiR.string.alert_created_pushes_bottom_sheet_body),
            onActivatePermissionsClick = onPushConsentAccepted,
            onDismissRequest = {
                showPushNotificationsConsentModal.value = false
                onPushConsentDismissed()
            }
        )
        // weight(1f) gives this column only the height left after the button surface is measured.
        // Long content scrolls inside that space instead of pushing the button off the screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp)
                .verticalScroll(
                    scrollState
                )
        ) {
            Text(
                text = stringResource(PropertiesR.string.create_alert_summary_title),
                style = RETheme.typography.title2
            )
            Column {
                // A null list and an empty list both compose no rows. Each description gets its
                // own row with 16dp top padding.
                state.uiModel.searchDescriptionList?.forEach { description ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // contentDescription is null, so the check icon is skipped by
                        // accessibility services and only the text is announced.
                        Icon(
                            painter = painterResource(PropertiesR.drawable.ic_check_primary),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp),
                            tint = RETheme.colors.colorPrimary
                        )
                        // Only the first character is uppercased: "two bedrooms" becomes "Two
                        // bedrooms", and an empty string stays empty. weight(1f) lets long
                        // descriptions wrap in the width left beside the icon.
                        Text(
                            text = description.replaceFirstChar { it.uppercaseChar() },
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .weight(1f),
                            style = RETheme.typography.body
                        )
                    }
                }
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = RETheme.colors.colorNeutralContainer
            )
            // When this is false, title still holds its seeded value, and continue passes that
            // value on unchanged.
            if (showRenameAlert) {
                Text(
                    text = stringResource(R.string.demand_rename_alert_description),
                    modifier = Modifier.padding(top = 16.dp),
                    style = RETheme.typography.subhead
                )
                // Each edit is written straight into title as typed. The caption below only
                // displays a message and does not act on the value.
                OutlinedTextField(
                    value = title.value,
                    onValueChange = { value -> title.value = value },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    textStyle = RETheme.typography.body,
                    placeholder = { Text(text = stringResource(R.string.demand_rename_alert_placeholder)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true
                )
                Text(
                    text = stringResource(R.string.demand_rename_alert_char_limit),
                    modifier = Modifier.padding(top = 8.dp),
                    style = RETheme.typography.caption2
                )
            }
            // The share banner is a rounded info-coloured row. clip comes before background, so
            // the fill follows the 8dp corners.
            if (showShareAlert) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(RETheme.colors.colorInfoContainer)
                ) {
                    // The fixed 70dp height, centred vertically, sets the image size whatever
                    // height the text column beside it takes.
                    Image(
                        painter = painterResource(PropertiesR.drawable.ic_alert_share),
                        contentDescription = null,
                        modifier = Modifier
                            .height(70.dp)
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically)
                    )
                    Column(
                        modifier = Modifier.padding(start = 16.dp)
                    ) {
                        Text(
                            text = stringResource(PropertiesR.string.alert_created_share_alert_title),
                            modifier = Modifier.padding(top = 16.dp),
                            color = RETheme.colors.colorPrimary,
                            style = RETheme.typography.subhead
                        )
                        Text(
                            text = stringResource(PropertiesR.string.alert_created_share_alert_description),
                            modifier = Modifier.padding(top = 8.dp, end = 16.dp),
                            style = RETheme.typography.body1
                        )
                        // With the default onShareClick, this button does nothing when pressed.
                        LantevexButtons.OutlinedSmallButton(
                            onClick = onShareClick,
                            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                            icon = BaseUiR.drawable.ic_share_android,
                            text = stringResource(PropertiesR.string.alert_created_share_alert_button)
                        )
                    }
                }
            }
        }
        // The Surface sits outside the scrolling column, so the continue button stays visible
        // whatever the scroll position.
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = RETheme.colors.colorNeutralContainer,
        ) {
            // title.value is read when the button is clicked, not when the screen is composed. The
            // caller gets the latest typed text, or the seeded newTitle if the field was hidden or
            // never edited.
            LantevexButtons.FilledLargeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(BaseUiR.string.banner_feedback_error_dismiss_button),
                onClick = { onContinuePressed(title.value) }
            )
        }
    }
}
