/*
 * Shows a full-screen confirmation after a contact request has been sent, with a close icon, an
 * illustration, an optional agency logo, the agency message and an opt-out checkbox.
 * OneClickContactModal holds the checkbox state and passes it, along with the caller's visibility
 * state, down to the private composables. Whether office hours apply decides between a call-now
 * plus contact-me pair of buttons and a single acknowledge button. Every exit button hides the
 * modal by writing false to the shared visibility state and reports the current checkbox value to
 * its callback.
 */
package com.fenlelia.lantevex.contact.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.contact.ui.components.R
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Renders nothing while modalVisibility is false. The caller owns that state, and the modal only
 * ever sets it to false, so showing it again is up to the caller. Each callback receives the
 * checkbox value at the moment of the click. For example, a user who ticked the box and then taps
 * close triggers onCloseClicked(true).
 */
@Composable
@Suppress("LongMethod")
fun OneClickContactModal(
    modalVisibility: MutableState<Boolean>,
    uiModel: OneClickContactUiModel,
    onCallNowClicked: (Boolean) -> Unit,
    onUnderstoodClicked: (Boolean) -> Unit,
    onCloseClicked: (Boolean) -> Unit
) {
    // Remembered outside the visibility check, so the tick survives the modal being hidden and
    // shown again while OneClickContactModal stays in composition. It starts unchecked.
    val isCheckBoxSelected = remember { mutableStateOf(false) }
    RETheme {
        if (modalVisibility.value) {
            Column(
                modifier = Modifier
                    .background(RETheme.colors.colorBackground)
                    .padding(start = 8.dp, top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Placed before the content, so with the Column's Start alignment the close icon
                // sits at the top-left above everything else.
                CloseModalIconButton(modalVisibility, onCloseClicked, isCheckBoxSelected)
                OneClickContactSentContent(
                    model = uiModel,
                    isCheckBoxSelected = isCheckBoxSelected,
                    onCallNowClicked = onCallNowClicked,
                    modalVisibility = modalVisibility,
                    onUnderstoodClicked = onUnderstoodClicked
                )
            }
        }
    }
}

@Composable
private fun OneClickContactSentContent(
    model: OneClickContactUiModel,
    isCheckBoxSelected: MutableState<Boolean>,
    onCallNowClicked: (Boolean) -> Unit,
    modalVisibility: MutableState<Boolean>,
    onUnderstoodClicked: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground)
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OneClickContactSentFeedback(model, isCheckBoxSelected)

        // When isOfficeHours is true there are two actions: call now, or wait to be contacted.
        // When it is false only the acknowledge button appears, and it reuses onUnderstoodClicked,
        // so that callback cannot tell which variant was shown.
        if (model.isOfficeHours) {
            OneClickContactOfficeHoursBlock(
                onCallNowClicked = onCallNowClicked,
                isCheckBoxSelected = isCheckBoxSelected,
                modalVisibility = modalVisibility,
                onUnderstoodClicked = onUnderstoodClicked
            )
        } else {
            // Reports the checkbox value first and then hides the modal, the same order as the
            // office-hours buttons.
            LantevexButtons.OutlinedLargeButton(
                onClick = {
                    onUnderstoodClicked(isCheckBoxSelected.value)
                    modalVisibility.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = "Entendido"
            )
        }
    }
}

@Composable
private fun CloseModalIconButton(
    modalVisibility: MutableState<Boolean>,
    onCloseClicked: (Boolean) -> Unit,
    isCheckBoxSelected: MutableState<Boolean>
) {
    // Unlike the content buttons, this hides the modal before invoking the callback. The checkbox
    // value is still read from the shared state, so it is unaffected by the order.
    IconButton(
        onClick = {
            modalVisibility.value = false
            onCloseClicked(isCheckBoxSelected.value)
        },
        modifier = Modifier.size(40.dp)
    ) {
        // A null contentDescription leaves the icon without a spoken label.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
        )
    }
}

@Composable
private fun OneClickContactCheckBox(isCheckBoxSelected: MutableState<Boolean>) {
    Row(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Two-way binding: the box shows the shared state and writes every toggle back. The value
        // read by the buttons and the close icon is therefore always the latest one.
        Checkbox(
            checked = isCheckBoxSelected.value,
            onCheckedChange = {
                isCheckBoxSelected.value = it
            },
            colors = CheckboxDefaults.colors(
                checkedColor = RETheme.colors.colorPrimary,
                uncheckedColor = RETheme.colors.colorOutline,
            )
        )

        Text(
            text = "Desactivar el envío automático de mis datos en los siguientes contactos.",
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.smallExtra
        )
    }
}

/**
 * Emits, in order, the fixed illustration, the optional logo, the model's message, a fixed
 * confirmation line and the checkbox. These go directly into the caller's Column, so their spacing
 * relies on that Column's Top arrangement.
 */
@Composable
private fun OneClickContactSentFeedback(
    model: OneClickContactUiModel,
    isCheckBoxSelected: MutableState<Boolean>
) {
    Image(
        painter = painterResource(id = R.drawable.illustration_contact_sent),
        contentDescription = null,
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth()
    )
    Spacer(size = 24.dp)
    // A null agencyLogoUrl skips both the framed logo and its 8 dp spacer. The message then
    // follows the 24 dp gap after the illustration directly.
    model.agencyLogoUrl?.let { logoUrl ->
        Surface(
            modifier = Modifier.size(
                width = 58.dp,
                height = 29.dp
            ),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                width = 1.dp,
                color = RETheme.colors.colorOnSurfaceDim5
            )
        ) {
            // Crop fills the 58 by 29 dp frame, trimming any logo whose aspect ratio is not 2:1
            // instead of letterboxing it.
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(size = 8.dp)
    }
    Text(
        text = model.agencyContactSentMessage,
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.title3
    )

    Text(
        text = "Hemos enviado tus datos para que puedan contactarte pronto.",
        modifier = Modifier.padding(top = 24.dp),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.body2
    )

    OneClickContactCheckBox(isCheckBoxSelected)
}

/**
 * Emits into the caller's Column a divider, an advice badge with its text, then the filled call
 * button and the outlined contact-me button. Each item adds its own top padding, because the
 * parent Column has no spacing.
 */
@Composable
private fun OneClickContactOfficeHoursBlock(
    onCallNowClicked: (Boolean) -> Unit,
    isCheckBoxSelected: MutableState<Boolean>,
    modalVisibility: MutableState<Boolean>,
    onUnderstoodClicked: (Boolean) -> Unit
) {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        color = RETheme.colors.colorOutlineHigh
    )
    LantevexBadge(
        type = BadgeType.advice,
        modifier = Modifier.padding(top = 24.dp),
        text = "Consejo Lantevex",
        icon = R.drawable.ic_advice
    )

    Text(
        text = "¿Quieres una respuesta rápida? Llama directamente al número de contacto. ¡Es más fácil!",
        modifier = Modifier.padding(top = 8.dp),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.body2
    )

    // Passes the checkbox value to onCallNowClicked before hiding the modal. Any dialing is left
    // to the caller.
    LantevexButtons.FilledLargeButton(
        onClick = {
            onCallNowClicked(isCheckBoxSelected.value)
            modalVisibility.value = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = "Llamar ahora"
    )

    // Ends the office-hours flow through the same onUnderstoodClicked callback as the single
    // acknowledge button in the other branch.
    LantevexButtons.OutlinedLargeButton(
        onClick = {
            onUnderstoodClicked(isCheckBoxSelected.value)
            modalVisibility.value = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = "Prefiero que me contacten, gracias"
    )
}

/**
 * Preview with isOfficeHours true and a logo URL, so both the two-button block and the framed logo
 * render. The plain mutableStateOf(true) keeps the modal visible in the static preview.
 */
@Preview(
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
    showBackground = true
)
@Composable
fun OneClickOfficeHoursContactModalPreview() {
    OneClickContactModal(
        modalVisibility = mutableStateOf(true),
        uiModel = OneClickContactUiModel(
            agencyContactSentMessage = "Contacto enviado a Inmobiliaria Ejemplo",
            agencyLogoUrl = "https://logos.example/agency_logo.png",
            isOfficeHours = true
        ),
        onCallNowClicked = {},
        onUnderstoodClicked = {},
        onCloseClicked = {}
    )
}

/**
 * Same data with isOfficeHours false, which shows the single acknowledge button in place of the
 * divider, badge and two actions.
 */
@Preview(
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
    showBackground = true
)
@Composable
fun OneClickNotOfficeHoursContactModalPreview() {
    OneClickContactModal(
        modalVisibility = mutableStateOf(true),
        uiModel = OneClickContactUiModel(
            agencyContactSentMessage = "Contacto enviado a Inmobiliaria Ejemplo",
            agencyLogoUrl = "https://logos.example/agency_logo.png",
            isOfficeHours = false
        ),
        onCallNowClicked = {},
        onUnderstoodClicked = {},
        onCloseClicked = {}
    )
}
