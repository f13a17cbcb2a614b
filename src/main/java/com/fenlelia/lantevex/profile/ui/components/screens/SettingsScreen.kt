/*
 * Renders the profile settings page as a single full-screen column. It shows a header with an
 * avatar and two account buttons, an optional phone block, an optional consents list, then the
 * alerts, data-management, takeout and delete-profile sections, separated by dividers.
 * SettingsScreen keeps no state of its own: every value arrives as a parameter and every tap is
 * passed out through the matching callback. The takeout section picks its content from the
 * TakeoutUiModel case and hands it to a lower-level overload, which keeps a local enabled flag for
 * its button. Two previews render the whole screen and the takeout section on its own.
 */
package com.fenlelia.lantevex.profile.ui.components.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.profile.ui.components.ConsentItemComponent
import com.fenlelia.lantevex.profile.ui.components.SettingsDeleteProfileComponent
import com.fenlelia.lantevex.profile.ui.models.ConsentUiModel
import com.fenlelia.lantevex.profile.ui.models.TakeoutUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexAvatar
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.profile.ui.components.R

/**
 * The order of the children is the order on screen. Only two parts are conditional: the phone
 * block appears when phone is non-null, and the consents title and items appear when the list is
 * non-empty. Everything else always renders.
 */
@Suppress("LongMethod", "LongParameterList", "ModifierMissing")
@Composable
internal fun SettingsScreen(
    username: String,
    email: String,
    phone: String?,
    consents: List<ConsentUiModel>,
    onModifyPersonalDataClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onValidatePhoneClick: () -> Unit,
    onCheckAlertsClick: () -> Unit,
    takeoutUiModel: TakeoutUiModel,
    onHowWeManageYourDataClick: () -> Unit,
    onTakeoutClick: () -> Unit,
    onConsentClicked: (ConsentUiModel) -> Unit,
    onConsentMoreInfoClicked: () -> Unit,
    onDeleteProfileClick: () -> Unit
) {
    // A single 16.dp value sets the horizontal insets, the padding on every divider and, doubled,
    // the 32.dp gap at the bottom.
    val screenPadding = 16.dp

    Column(
        Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground)
    ) {
        SettingsHeaderComponent(
            username = username,
            email = email,
            onModifyPersonalDataClick = onModifyPersonalDataClick,
            onChangePasswordClick = onChangePasswordClick
        )
        // A null phone skips the whole phone block, including the divider that block draws after
        // itself. An empty string is not null, so it still shows the block with a blank number.
        if (phone != null) {
            SettingsPhoneComponent(phone, onValidatePhoneClick)
        }
        Spacer(size = screenPadding)
        // The heading sits inside the same check as the items, so an empty list shows neither.
        if (consents.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.consents_title),
                style = RETheme.typography.title3,
                color = RETheme.colors.colorOnSurface,
                modifier = Modifier.padding(horizontal = screenPadding)
            )
            // Each checkbox change sends the caller a copy of the consent with accepted set to the
            // new value, and the list passed in is left as it is. The more-info callback takes no
            // argument, so it does not say which consent's link was tapped.
            consents.forEach { consent ->
                ConsentItemComponent(
                    consent = consent,
                    onCheckedChange = { checked -> onConsentClicked(consent.copy(accepted = checked) )},
                    onLinkClicked = { onConsentMoreInfoClicked() },
                    checked = true
                )
            }
        }
        // padding(screenPadding) applies to all four sides, so each divider gets 16dp above and
        // below as well as a 16dp inset at each end.
        HorizontalDivider(Modifier.padding(screenPadding))
        SettingsAlertsComponent(onCheckAlertsClick)
        HorizontalDivider(Modifier.padding(screenPadding))
        SettingsHowWeManageYourDataComponent(onHowWeManageYourDataClick)
        HorizontalDivider(Modifier.padding(screenPadding))
        SettingsTakeoutComponent(takeoutUiModel, onTakeoutClick)
        HorizontalDivider(Modifier.padding(screenPadding))
        SettingsDeleteProfileComponent(onDeleteProfileClick)
        // Dp times Int gives 2 * 16.dp = 32.dp of bottom space after the delete-profile section.
        Spacer(size = 2 * screenPadding)
    }
}

/**
 * Draws the tinted top block: an avatar row with name and email, then the modify-data and
 * change-password buttons stacked full width with a 16dp gap and a 24dp bottom margin.
 */
@Composable
private fun SettingsHeaderComponent(
    username: String,
    email: String,
    onModifyPersonalDataClick: () -> Unit,
    onChangePasswordClick: () -> Unit
) {
    val screenPadding = 16.dp
    Column(
        Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorBackgroundVariant)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = screenPadding, vertical = 24.dp)
        ) {
            // The avatar shows the username's first character, for example "user" gives "u". An
            // empty username makes firstOrNull return null, so the avatar shows "?".
            LantevexAvatar(
                text = username.firstOrNull()?.toString() ?: "?"
            )
            Column(
                Modifier
                    .padding(start = screenPadding)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = username,
                    style = RETheme.typography.subhead,
                    color = RETheme.colors.colorOnSurface
                )
                Text(
                    text = email,
                    style = RETheme.typography.body,
                    color = RETheme.colors.colorOnSurface,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = onModifyPersonalDataClick,
            text = stringResource(id = R.string.menu_preferences_modify_personal_data)
        )
        Spacer(size = screenPadding)
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = screenPadding),
            onClick = onChangePasswordClick,
            text = stringResource(id = R.string.menu_preferences_change_password)
        )
        Spacer(size = 24.dp)
    }
}

/**
 * Shows the label and the number in one row, then a rounded info container with a title, a
 * description and a button that calls onValidatePhoneClick.
 */
@Composable
private fun SettingsPhoneComponent(
    phone: String,
    onValidatePhoneClick: () -> Unit
) {
    val spaceBetweenElements = 24.dp
    val paddingWithBorders = 16.dp
    val radius = 8.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddingWithBorders, vertical = spaceBetweenElements)
    ) {
        Row(Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.your_phone),
                style = RETheme.typography.subhead,
                color = RETheme.colors.colorOnSurface
            )
            Spacer(size = spaceBetweenElements)
            Text(
                text = phone,
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnSurface
            )
        }
        Spacer(size = paddingWithBorders)
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(radius))
                .background(RETheme.colors.colorInfoContainer)
        ) {
            Text(
                modifier = Modifier.padding(start = paddingWithBorders, end = paddingWithBorders, top = paddingWithBorders),
                text = stringResource(id = R.string.modify_phone_title),
                style = RETheme.typography.subhead,
                color = RETheme.colors.colorOnSurface,
            )
            // The radius value (8.dp) is reused here as the gap between the container's title and
            // its description.
            Text(
                modifier = Modifier.padding(start = paddingWithBorders, end = paddingWithBorders, top = radius),
                text = stringResource(id = R.string.modify_phone_description),
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnSurface,
            )
            LantevexButtons.OutlinedLargeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingWithBorders),
                onClick = onValidatePhoneClick,
                text = stringResource(id = R.string.modify_phone_button)
            )
        }
    }
    // This divider is outside the Column, so it is placed in the caller's column directly below
    // the phone block and is hidden along with it when phone is null.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddingWithBorders),
        thickness = 1.dp,
        color = RETheme.colors.colorOutline
    )
}

/**
 * A static section with a title, an 8dp gap, a description and a full-width button. Its only input
 * is the click callback.
 */
@Composable
private fun SettingsAlertsComponent(onCheckAlertsClick: () -> Unit) {
    Column(
        Modifier.padding(horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.my_alerts),
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnSurface,
        )
        Spacer(size = 8.dp)
        Text(
            text = stringResource(id = R.string.my_alerts_description),
            style = RETheme.typography.body,
            color = RETheme.colors.colorOnSurface,
        )
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClick = onCheckAlertsClick,
            text = stringResource(id = R.string.my_alerts_button)
        )
    }
}

/**
 * Uses the same title, description and button layout as the alerts section, with its own strings
 * and callback.
 */
@Composable
private fun SettingsHowWeManageYourDataComponent(onHowWeManageYourDataClick: () -> Unit) {
    Column(
        Modifier.padding(horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.how_we_manage_your_data),
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnSurface,
        )
        Spacer(size = 8.dp)
        Text(
            text = stringResource(id = R.string.how_we_manage_your_data_description),
            style = RETheme.typography.body,
            color = RETheme.colors.colorOnSurface,
        )
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClick = onHowWeManageYourDataClick,
            text = stringResource(id = R.string.how_we_manage_your_data_cta)
        )
    }
}

/**
 * Maps each takeout state onto the lower-level overload. All states use the same button text.
 * Initial and Completed pass no info, so the button starts enabled and no extra text shows.
 * InProgress passes its title, date and description. Error passes only its errorTitle as the info
 * title.
 */
@Composable
private fun SettingsTakeoutComponent(
    takeoutUiModel: TakeoutUiModel,
    onClick: () -> Unit
) {
    when (takeoutUiModel) {
        TakeoutUiModel.Initial ->
            SettingsTakeoutComponent(
                buttonText = stringResource(id = R.string.takeout_button),
                onClick = onClick
            )
        is TakeoutUiModel.Completed -> {
            SettingsTakeoutComponent(
                buttonText = stringResource(id = R.string.takeout_button),
                onClick = onClick
            )
        }
        is TakeoutUiModel.InProgress ->
            SettingsTakeoutComponent(
                buttonText = stringResource(R.string.takeout_button),
                onClick = onClick,
                infoTitle = takeoutUiModel.infoTitle,
                date = takeoutUiModel.date,
                infoDescription = takeoutUiModel.infoDescription
            )
        is TakeoutUiModel.Error ->
            SettingsTakeoutComponent(
                buttonText = stringResource(R.string.takeout_button),
                onClick = onClick,
                infoTitle = takeoutUiModel.errorTitle
            )
    }
}

/**
 * Draws the takeout title, description and button, then whichever of the title, date and
 * description lines are non-null, followed by a 32dp bottom space.
 */
@Suppress("LongMethod")
@Composable
private fun SettingsTakeoutComponent(
    buttonText: String,
    onClick: () -> Unit,
    infoTitle: String? = null,
    date: String? = null,
    infoDescription: String? = null
) {
    // Enabled only while there is no info title; disabled once clicked
    var isButtonEnabled by remember {
        // remember has no key, so this starting value comes from infoTitle on the first
        // composition at this call site and then persists across recompositions. For example, "X"
        // starts the button disabled, while null or "  " starts it enabled.
        mutableStateOf(
            infoTitle.isNullOrBlank()
        )
    }
    Column(
        Modifier.padding(horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.takeout_title),
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnSurface,
        )
        Spacer(size = 8.dp)
        Text(
            text = stringResource(id = R.string.takeout_description),
            style = RETheme.typography.body,
            color = RETheme.colors.colorOnSurface,
        )
        // The flag is cleared before the caller's onClick runs, so further taps do nothing while
        // this composable stays in the composition.
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClick = {
                isButtonEnabled = false
                onClick()
            },
            text = buttonText,
            enabled = isButtonEnabled
        )
        // The title uses the alert colour and shows only when non-null. A non-null blank title
        // still produces an empty Text here.
        infoTitle?.let { title ->
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = title,
                style = RETheme.typography.subhead,
                color = RETheme.colors.colorAlertDim1
            )
        }
        // The date is shown as given, with no formatting here, in the small style with 4dp above
        // and below.
        date?.let { date ->
            Text(
                modifier = Modifier.padding(vertical = 4.dp),
                text = date,
                style = RETheme.typography.small,
                color = RETheme.colors.colorOnSurface
            )
        }
        // The description line is skipped when null. Error states never supply one, so they show
        // only the title line.
        infoDescription?.let { description ->
            Text(
                modifier = Modifier.padding(vertical = 4.dp),
                text = description,
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnSurface
            )
        }
        // A fixed 32dp gap below the last takeout line, whichever optional lines were shown.
        Spacer(size = 32.dp)
    }
}

/**
 * Preview with a phone and one consent, so the phone block and the consents list both render.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun ProfileSettingsScreenPreview() {
    LantevexThemePreview {
        SettingsScreen(
            username = "user",
            email = "user@mail.example",
            phone = "600000000",
            consents = listOf(ConsentUiModel(name = "alerts", title = "Alerts", accepted = true, description = "Description")),
            onModifyPersonalDataClick = {},
            onChangePasswordClick = {},
            onValidatePhoneClick = {},
            onCheckAlertsClick = {},
            takeoutUiModel = TakeoutUiModel.Initial,
            onHowWeManageYourDataClick = {},
            onTakeoutClick = {},
            onConsentClicked = {},
            onConsentMoreInfoClicked = {},
            onDeleteProfileClick = {}
        )
    }
}

/**
 * Previews the takeout section alone in its Initial state, so only the enabled button and the
 * static texts render. Unlike the screen preview, it is not private.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun SettingsTakeoutComponentPreview() {
    LantevexThemePreview {
        SettingsTakeoutComponent(
            takeoutUiModel = TakeoutUiModel.Initial,
            onClick = {}
        )
    }
}
