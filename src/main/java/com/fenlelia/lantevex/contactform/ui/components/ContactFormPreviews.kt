/*
 * Compose previews of ContactForm, one for each user-info display type and one for an error state.
 * Each private lambda builds a full ContactFormUiModel and passes it to ContactForm with six no-op
 * lambdas as the trailing positional arguments. Every model uses the same advertiser, a hidden
 * checked data-consent checkbox and a visible checked terms checkbox. The previews therefore
 * differ only in the user-info section. Each public function is annotated as a preview and calls
 * its lambda inside RETheme.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenlelia.lantevex.contactform.ui.components.model.CheckboxUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.ContactFormUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoDisplayType
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.UserInputUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Expanded mode with every field filled in. Email is the only input with isEditable false, so this
 * preview shows a locked field next to editable ones.
 */
private val contactFormExpanded: @Composable () -> Unit = {
    ContactForm(
        modifier = Modifier.background(color = RETheme.colors.colorBackground),
        uiModel = ContactFormUiModel(
            advertiser = anyAdvertiserUiModel,
            userConsentToData = CheckboxUiModel(isVisible = false, isChecked = true),
            userInfo = UserInfoUiModel(
                displayType = UserInfoDisplayType.EXPANDED,
                userComment = UserInputUiModel(
                    value = "Estoy buscando en Lantevex y me gustaría recibir más información sobre el inmueble con referencia V-4208.",
                    isEditable = true
                ),
                userName = UserInputUiModel(
                    value = "Lucía",
                    isEditable = true
                ),
                userEmail = UserInputUiModel(
                    value = "lucia@mail.example",
                    isEditable = false
                ),
                userPhoneNumber = UserInputUiModel(
                    value = "600 000 000",
                    isEditable = true
                )
            ),
            tyc = CheckboxUiModel(isVisible = true, isChecked = true)
        ),
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Preview entry point; it holds no state and only composes the lambda above.
 */
@CombinedContentsPreview
@Composable
fun PreviewContactFormExpanded() {
    // Wrapping in RETheme places the background colour and the other RETheme reads made inside the
    // lambda under this theme.
    RETheme {
        contactFormExpanded()
    }
}

/**
 * Uses the same expanded layout and checkbox states as the first preview, but all four inputs use
 * the shared error models. This shows the error rendering of comment, name, email and phone in a
 * single frame, with everything else held constant.
 */
private val contactFormErrors: @Composable () -> Unit = {
    ContactForm(
        modifier = Modifier.background(color = RETheme.colors.colorBackground),
        uiModel = ContactFormUiModel(
            advertiser = anyAdvertiserUiModel,
            userConsentToData = CheckboxUiModel(isVisible = false, isChecked = true),
            userInfo = UserInfoUiModel(
                displayType = UserInfoDisplayType.EXPANDED,
                userComment = commentUserInputUiModelError,
                userName = nameUserInputUiModelError,
                userEmail = emailUserInputUiModelError,
                userPhoneNumber = phoneUserInputUiModelError
            ),
            tyc = CheckboxUiModel(isVisible = true, isChecked = true)
        ),
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Preview entry point for the error state. It follows the same pattern of a theme wrapper around a
 * private lambda.
 */
@CombinedContentsPreview
@Composable
fun PreviewContactFormErrors() {
    RETheme {
        contactFormErrors()
    }
}

/**
 * The field values and editability match the expanded preview exactly, and only displayType is
 * COLLAPSED. Any visual difference between the two previews therefore comes from the display type
 * alone.
 */
private val contactFormCollapsed: @Composable () -> Unit = {
    ContactForm(
        modifier = Modifier.background(color = RETheme.colors.colorBackground),
        uiModel = ContactFormUiModel(
            advertiser = anyAdvertiserUiModel,
            userConsentToData = CheckboxUiModel(isVisible = false, isChecked = true),
            userInfo = UserInfoUiModel(
                displayType = UserInfoDisplayType.COLLAPSED,
                userComment = UserInputUiModel(
                    value = "Estoy buscando en Lantevex y me gustaría recibir más información sobre el inmueble con referencia V-4208.",
                    isEditable = true
                ),
                userName = UserInputUiModel(
                    value = "Lucía",
                    isEditable = true
                ),
                userEmail = UserInputUiModel(
                    value = "lucia@mail.example",
                    isEditable = false
                ),
                userPhoneNumber = UserInputUiModel(
                    value = "600 000 000",
                    isEditable = true
                )
            ),
            tyc = CheckboxUiModel(isVisible = true, isChecked = true)
        ),
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Preview entry point for the collapsed layout.
 */
@CombinedContentsPreview
@Composable
fun PreviewContactFormCollapsed() {
    RETheme {
        contactFormCollapsed()
    }
}

/**
 * Half-collapsed mode. It is the only preview here that gives one input (the phone number) an
 * empty value, so it shows how this mode renders a field without content.
 */
private val contactFormHalfCollapsed: @Composable () -> Unit = {
    ContactForm(
        modifier = Modifier.background(color = RETheme.colors.colorBackground),
        uiModel = ContactFormUiModel(
            advertiser = anyAdvertiserUiModel,
            userConsentToData = CheckboxUiModel(isVisible = false, isChecked = true),
            userInfo = UserInfoUiModel(
                displayType = UserInfoDisplayType.HALF_COLLAPSED,
                userComment = UserInputUiModel(
                    value = "Estoy buscando en Lantevex y me gustaría recibir más información sobre el inmueble con referencia V-4208.",
                    isEditable = true
                ),
                userName = UserInputUiModel(
                    value = "Lucía",
                    isEditable = true
                ),
                userEmail = UserInputUiModel(
                    value = "lucia@mail.example",
                    isEditable = false
                ),
                userPhoneNumber = UserInputUiModel(
                    value = "",
                    isEditable = true
                )
            ),
            tyc = CheckboxUiModel(isVisible = true, isChecked = true)
        ),
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Preview entry point for the half-collapsed layout. It uses the same RETheme wrapper as the other
 * previews.
 */
@CombinedContentsPreview
@Composable
fun PreviewContactFormHalfCollapsed() {
    RETheme {
        contactFormHalfCollapsed()
    }
}
