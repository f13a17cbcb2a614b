/*
 * Shows an opt-in checkbox for an online guided tour, plus a description that animates into view
 * while the box is ticked. The checked state is a MutableState owned by the caller, so the
 * checkbox writes to it and the description's visibility reads from it, linking the two without
 * local state. When the caller reports the tour as unavailable, nothing is drawn and the caller's
 * checked value is left as it is.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlelia.lantevex.ui.components.ToggleableSingleCheckbox
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ContactFormOnlineGuidedTour(checked: MutableState<Boolean>, onlineGuidedTourAvailable: Boolean) {
    // With false, this composable emits no layout at all, so no top padding or empty space is
    // reserved in the form.
    if (onlineGuidedTourAvailable) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Takes the whole MutableState rather than a value and a callback, so toggling updates
            // the caller's flag directly and recomposes the AnimatedVisibility below.
            ToggleableSingleCheckbox(
                modifier = Modifier.padding(top = 24.dp),
                checked = checked,
                checkedColor = RETheme.colors.colorPrimary,
                uncheckedColor = RETheme.colors.colorOnSurface,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    stringResource(R.string.contact_form_online_guided_tour_accept),
                    style = RETheme.typography.subhead,
                    color = RETheme.colors.colorOnSurface
                )
            }
            // Visibility follows checked.value: ticking slides the description in vertically,
            // unticking fades it out, and while it is hidden it takes no space in the column.
            AnimatedVisibility(
                visible = checked.value,
                enter = slideInVertically(),
                exit = fadeOut(),
            ) {
                // The body2 style is copied with fontSize overridden to 14sp, which keeps the
                // theme's other text attributes. The padding uses shared Dimens steps with a
                // larger end inset than start.
                Text(
                    stringResource(R.string.contact_form_online_guided_tour_description),
                    style = RETheme.typography.body2.copy(
                        fontSize = 14.sp,
                    ),
                    color = RETheme.colors.colorOnSurface,
                    modifier = Modifier.padding(
                        top = Dimens.mediumPaddingSize,
                        start = Dimens.normalPaddingSize,
                        end = Dimens.largePaddingSize,
                        bottom = Dimens.smallPaddingSize,
                    )
                )
            }
        }
    }
}
