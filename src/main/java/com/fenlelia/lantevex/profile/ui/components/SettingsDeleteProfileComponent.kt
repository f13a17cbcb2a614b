/*
 * Renders the profile-deletion section of settings: a title, two explanatory paragraphs, a
 * confirmation checkbox and a delete button. The checkbox and button share one remembered boolean,
 * so the button's enabled flag follows the checkbox. The deletion itself is left to the caller's
 * onDeleteProfileClick.
 */
package com.fenlelia.lantevex.profile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.ToggleableSingleCheckbox
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold
import com.zalsafen.lantevex.profile.ui.components.R

@Composable
internal fun SettingsDeleteProfileComponent(
    onDeleteProfileClick: () -> Unit,
) {
    // Starts false, so the button is disabled on first display. remember keeps the value across
    // recompositions, but it goes back to false whenever the component leaves and re-enters
    // composition.
    val state = remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
    ) {
        Text(
            text = stringResource(id = R.string.delete_title),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3,
        )
        Spacer(8.dp)
        // Only this first paragraph goes through parseBold; the second description is shown as a
        // plain string.
        Text(
            text = stringResource(id = R.string.delete_description_1).parseBold(),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )
        Spacer(8.dp)
        Text(
            text = stringResource(id = R.string.delete_description_2),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )

        Spacer(8.dp)

        // The delete button is only enabled once this checkbox is checked
        ToggleableSingleCheckbox(
            modifier = Modifier.padding(top = 16.dp),
            checked = state,
            checkedColor = RETheme.colors.colorPrimary,
            uncheckedColor = RETheme.colors.colorOutline,
        ) {
            Text(
                text = stringResource(id = R.string.delete_checkbox),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }

        Spacer(8.dp)

        // Reading state.value here makes this composable recompose when the checkbox changes it;
        // for example, false to true enables the button. The click is forwarded unchanged to
        // onDeleteProfileClick.
        LantevexButtons.OutlinedLargeButton(
            onClick = onDeleteProfileClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = state.value,

            text = stringResource(id = R.string.delete_button),
        )
        Spacer(32.dp)
    }
}
