/*
 * Lays out an editable profile form from a ProfileDataUiModel: name, a read-only email, a region
 * dropdown, date of birth and a female/male choice, followed by a save button. Text values are
 * taken from the model and handed to the text fields. The gender selection lives in a local
 * remembered state seeded from the model. Two previews render the screen with sample data in light
 * and dark themes.
 */
package com.fenlelia.lantevex.profile.ui.components.screens

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.profile.ui.components.GenderRadioButton
import com.fenlelia.lantevex.profile.ui.components.RegionDropDown
import com.fenlelia.lantevex.profile.ui.models.GenderUiModel
import com.fenlelia.lantevex.profile.ui.models.ProfileDataUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.profile.ui.components.R

@Composable
fun ChangeProfileDataScreen(profileDataUiModel: ProfileDataUiModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
        // remember has no key, so the initial gender is read only once. A later change to
        // profileDataUiModel.gender does not reset the selection, and choices made here are not
        // written back into the model.
        val state = remember {
            mutableStateOf(profileDataUiModel.gender)
        }

        // The field receives the model's name property as it is, which the preview builds as a
        // remembered mutableStateOf holder rather than a plain string.
        TextFieldOutlinedWithIconComposeComponent(
            text = profileDataUiModel.name,
            label = stringResource(id = R.string.name_field_placeholder),
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send,
            modifier = Modifier.fillMaxWidth(),
        )

        // enabled = false keeps the email visible but not editable, unlike the other fields on
        // this screen.
        TextFieldOutlinedWithIconComposeComponent(
            text = profileDataUiModel.email,
            label = stringResource(id = R.string.email_field_placeholer),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Send,
            enabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        )

        // selectedIndex points into regions; the preview pairs index 0 with a one-item list, where
        // 0 is the only valid index.
        RegionDropDown(
            modifier = Modifier.padding(top = 24.dp),
            regions = profileDataUiModel.regions,
            selectedIndex = profileDataUiModel.selectedRegionIndex,
        )

        TextFieldOutlinedWithIconComposeComponent(
            text = profileDataUiModel.dateOfBirth,
            label = stringResource(id = R.string.date_of_birth),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Send,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        )

        Text(
            text = stringResource(id = R.string.gender),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )

        // Each button's selected flag compares the shared state with one enum value, so exactly
        // one of the two is marked while the state holds FEMALE or MALE. For example, starting at
        // FEMALE, tapping the male option sets MALE, and recomposition then marks the second
        // button and clears the first.
        GenderRadioButton(
            modifier = Modifier.padding(vertical = 8.dp),
            selected = state.value == GenderUiModel.FEMALE,
            onSelect = { state.value = GenderUiModel.FEMALE },
            gender = stringResource(id = R.string.gender_female),
        )

        GenderRadioButton(
            selected = state.value == GenderUiModel.MALE,
            onSelect = { state.value = GenderUiModel.MALE },
            gender = stringResource(id = R.string.gender_male),
        )

        LantevexButtons.FilledLargeButton(
            onClick = {},
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.save_changes),
        )
    }
}

/**
 * Both annotations render the same preview; the second uses night uiMode so the dark colors can be
 * checked.
 */
@Preview(
    "Light Theme",
    showBackground = true,
)
@Preview(
    name = "Dark Theme",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PreviewChangeProfileDataScreen() {
    RETheme {
        ChangeProfileDataScreen(
            profileDataUiModel = ProfileDataUiModel(
                name = remember { mutableStateOf("Name") },
                email = remember { mutableStateOf("user@example.com") },
                regions = listOf("Region"),
                selectedRegionIndex = 0,
                dateOfBirth = remember { mutableStateOf("01/01/1990") },
                gender = GenderUiModel.FEMALE,
            ),
        )
    }
}
