/*
 * Top-level composable lambdas that assemble sample dialogs out of smaller pieces. Each dialog
 * value calls CustomDialogModalComposeContent with a title, a text slot and a list of button
 * slots, and some also pass an illustration or a footer list, all built from the lambdas declared
 * just above it. The pieces read RETheme colors and typography when they run, so they must be
 * invoked inside composition under that theme. Spacing comes only from top padding: body text sits
 * 16dp below what precedes it, the first alert button 24dp, and later buttons 16dp. Every click,
 * value-change and dismiss callback is an empty lambda.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.extensions.appendWithHighLighted
import com.zalsafen.lantevex.baseui.R

/**
 * Internal, so it can be used elsewhere in the module. The painter is resolved from the cross
 * drawable on each composition, and the null content description makes the icon decorative for
 * accessibility services.
 */
internal val crossIcon: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.icon_cross_active_m)
    Icon(painter, null)
}

/**
 * The first sentence is the receiver of appendWithHighLighted and the second is its argument.
 * Whatever that call returns is what Text displays.
 */
private val alertText = @Composable {
    val body = "Hemos creado una alerta de tu búsqueda para que recibas todas las novedades."
        .appendWithHighLighted("Tendremos en cuenta los filtros que vayas añadiendo.")

    Text(
        modifier = Modifier
            .padding(top = 16.dp),
        text = body,
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body
    )
}

/**
 * Two stacked full-width buttons. The filled one has 24dp above it and the flat one 16dp, so the
 * dialog reads text, 24dp, filled button, 16dp, flat button.
 */
private val alertButtons = @Composable {
    LantevexButtons.FilledLargeButton(
        onClick = {},
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        text = "Recibir novedades"
    )
    LantevexButtons.FlatLargeButton(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        onClick = {},
        text = "Eliminar la alerta"
    )
}

/**
 * The only dialog here that passes imageResource. The single buttons lambda is wrapped in a
 * one-element list, so both buttons live in one slot entry.
 */
private val noConnectionDialog = @Composable {
    CustomDialogModalComposeContent(
        title = "No te pierdas ninguna oportunidad",
        imageResource = R.drawable.illustrations_no_connection,
        textContent = alertText,
        buttonsContent = listOf(alertButtons),
        onDismissRequest = {}
    )
}

/**
 * Same content as alertText. It is used by alertDialogSecond.
 */
private val alertTextSecond = @Composable {
    val body = "Hemos creado una alerta de tu búsqueda para que recibas todas las novedades."
        .appendWithHighLighted("Tendremos en cuenta los filtros que vayas añadiendo.")

    Text(
        modifier = Modifier
            .padding(top = 16.dp),
        text = body,
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body
    )
}

private val alertButtonsSecond = @Composable {
    LantevexButtons.FilledLargeButton(
        onClick = {},
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        text = "Recibir novedades"
    )
    LantevexButtons.FlatLargeButton(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        onClick = {},
        text = "Eliminar la alerta"
    )
}

/**
 * Omits imageResource, so it relies on that parameter's default in
 * CustomDialogModalComposeContent.
 */
private val alertDialogSecond = @Composable {
    CustomDialogModalComposeContent(
        title = "No te pierdas ninguna oportunidad",
        textContent = alertTextSecond,
        buttonsContent = listOf(alertButtonsSecond),
        onDismissRequest = {}
    )
}

/**
 * A plain String body with no appended second sentence, unlike alertText.
 */
private val alertBodyText = @Composable {
    Text(
        modifier = Modifier
            .padding(top = 16.dp),
        text = "Hemos creado una alerta de tu búsqueda para que recibas todas las novedades.",
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body,
    )
}

private val alertButtonsThird = @Composable {
    LantevexButtons.FilledLargeButton(
        onClick = {},
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        text = "Recibir novedades"
    )
    LantevexButtons.FlatLargeButton(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        onClick = {},
        text = "Eliminar la alerta"
    )
}

private val alertDialogThird = @Composable {
    CustomDialogModalComposeContent(
        title = "No te pierdas ninguna oportunidad",
        textContent = alertBodyText,
        buttonsContent = listOf(alertButtonsThird),
        onDismissRequest = {}
    )
}

private val alertBodyTextSecond = @Composable {
    Text(
        modifier = Modifier
            .padding(top = 16.dp),
        text = "Hemos creado una alerta de tu búsqueda para que recibas todas las novedades.",
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body,
    )
}

/**
 * A single filled button that keeps the 24dp top gap used when a filled button follows body text.
 */
private val receiveNewsButton = @Composable {
    LantevexButtons.FilledLargeButton(
        onClick = {},
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        text = "Recibir novedades"
    )
}

/**
 * One-button variant: buttonsContent still holds exactly one lambda, which now draws only the
 * filled button.
 */
private val receiveNewsDialog = @Composable {
    CustomDialogModalComposeContent(
        title = "No te pierdas ninguna oportunidad",
        textContent = alertBodyTextSecond,
        buttonsContent = listOf(receiveNewsButton),
        onDismissRequest = {}
    )
}

/**
 * This text slot holds both a prompt and an input. The prompt sits 16dp down, and the full-width
 * field adds another 16dp above itself.
 */
private val newListNameField = @Composable {
    Text(
        modifier = Modifier
            .padding(top = 16.dp),
        text = "Escoge el nombre de tu nueva lista",
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body,
    )
    // The value is a constant and onValueChange drops input, so the field shows the same text on
    // every recomposition. singleLine keeps it to one row.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        value = "Lista de",
        textStyle = RETheme.typography.body,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        singleLine = true,
        onValueChange = {}
    )
}

/**
 * Both buttons use 16dp top padding, so the gap after the text field equals the gap between the
 * buttons.
 */
private val createCancelButtons = @Composable {
    LantevexButtons.FilledLargeButton(
        onClick = {},
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        text = "Crear lista"
    )
    LantevexButtons.FlatLargeButton(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        onClick = {},
        text = "Cancelar"
    )
}

private val newListDialog = @Composable {
    CustomDialogModalComposeContent(
        title = "Crear nueva lista",
        textContent = newListNameField,
        buttonsContent = listOf(createCancelButtons),
        onDismissRequest = {}
    )
}

/**
 * A text slot with only the field and no prompt. It has the same fixed value and discarded input
 * as newListNameField.
 */
private val editListTextField = @Composable {
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        value = "Lista de",
        textStyle = RETheme.typography.body,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        singleLine = true,
        onValueChange = {}
    )
}

/**
 * Drawn with the primary color and link1 typography instead of the body style used by the other
 * texts.
 */
private val deleteListText = @Composable {
    Text(
        modifier = Modifier
            .padding(top = 16.dp),
        text = "Eliminar lista",
        color = RETheme.colors.colorPrimary,
        style = RETheme.typography.link1,
    )
}

private val saveChangesButton = @Composable {
    LantevexButtons.FilledLargeButton(
        onClick = {},
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        text = "Guardar cambios"
    )
}

/**
 * The only dialog that passes footerContent. deleteListText goes there as a one-element list,
 * separate from buttonsContent, which holds the save button.
 */
private val editListDialog = @Composable {
    CustomDialogModalComposeContent(
        title = "Editar lista",
        textContent = editListTextField,
        footerContent = listOf(deleteListText),
        buttonsContent = listOf(saveChangesButton),
        onDismissRequest = {}
    )
}
