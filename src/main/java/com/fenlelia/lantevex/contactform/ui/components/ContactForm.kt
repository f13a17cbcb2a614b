/*
 * Renders a property contact form as a Compose column and, when the user sends it, hands the
 * caller a ContactFormFillUiModel built from the user's current entries. ContactForm seeds local
 * remembered state from the incoming ContactFormUiModel and passes those state holders to child
 * composables, which read and change them. It reads them back only inside the send callback.
 * Professional advertisers get an advertiser header, and an external contact ends the form right
 * after that point. The previews at the end render expanded, error, collapsed and half-collapsed
 * variants from the shared sample models below them.
 */
package com.fenlelia.lantevex.contactform.ui.components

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.contactform.ui.components.model.AdvertiserPhoneUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.AdvertiserUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.ContactFormFillUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.CheckboxUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.ContactFormUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoDisplayType
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoUiModel
import com.fenlelia.lantevex.contactform.ui.components.model.UserInputUiModel
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.DashedDivider
import com.fenlelia.realestate.theme.RETheme

/**
 * The form owns its editable state, and uiModel only supplies starting values and visibility
 * flags. The callbacks without arguments are passed straight to the child composables. Only
 * onSendContactClick receives data, and that data is assembled at click time from the remembered
 * states.
 */
@Composable
fun ContactForm(
    modifier: Modifier = Modifier,
    uiModel: ContactFormUiModel,
    onSeeMoreProperties: () -> Unit,
    onUserInfoEditClick: () -> Unit,
    onCallPhoneClick: () -> Unit,
    onLegalConditionClick: () -> Unit,
    onPrivacyTermClick: () -> Unit,
    onSendContactClick: (contactFormFill: ContactFormFillUiModel) -> Unit
) {
    // remember has no key here, so this value is taken from uiModel only on first composition. A
    // later uiModel with a different checked flag does not reset what the user has already
    // toggled. The same applies to every remembered state below.
    val isOgtChecked = remember { mutableStateOf(uiModel.ogtCheckbox.checked) }

    val isAcceptTermsChecked = remember {
        mutableStateOf(uiModel.acceptTermsCheckbox.checked)
    }
    // Unlike the other checkbox, privacy consent always starts unchecked, whatever the model
    // holds.
    val isPrivacyTermChecked = remember { mutableStateOf(false) }

    // These four holders are the live text of the user-info fields. ContactFormUserInfo writes
    // into them, and the send lambda reads them.
    val comment = remember { mutableStateOf(uiModel.userInfo.comment.input) }
    val name = remember { mutableStateOf(uiModel.userInfo.name.input) }
    val email = remember { mutableStateOf(uiModel.userInfo.email.input) }
    val phone = remember { mutableStateOf(uiModel.userInfo.phone.input) }

    Column(
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only professional advertisers get the header and the dashed divider under it. When the
        // flag is false, the form starts directly with the extra information or the guided-tour
        // block.
        if (uiModel.advertiserUiModel.isProfessional) {
            ContactFormAdvertiser(advertiserUiModel = uiModel.advertiserUiModel, onSeeMoreProperties = onSeeMoreProperties)
            DashedDivider(modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
        }
        // External contacts only show the advertiser block
        if (uiModel.advertiserUiModel.isExternalContact) return
        // The extra text appears only when extraInformation is neither null nor empty. Either case
        // skips the Text entirely, so no top padding is added.
        uiModel.advertiserUiModel.extraInformation?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 16.dp),
                color = RETheme.colors.colorOnSurfaceDim3,
                style = RETheme.typography.caption2
            )
        }
        // The checked state is kept and sent even when visible is false. A hidden checkbox
        // therefore submits whatever value it was seeded with.
        ContactFormOnlineGuidedTour(isOgtChecked, uiModel.ogtCheckbox.visible)
        // The child gets both the model, for labels, errors and display type, and the four state
        // holders it edits. It also gets the edit callback for the collapsed-info case.
        ContactFormUserInfo(
            Modifier.padding(top = 24.dp),
            uiModel.userInfo,
            comment,
            name,
            email,
            phone,
            onUserInfoEditClick
        )
        // Only the accept-terms checkbox takes a visibility flag from the model. The privacy state
        // is passed with no such flag.
        ContactFormUserConsents(
            isPrivacyTermChecked,
            isAcceptTermsChecked,
            uiModel.acceptTermsCheckbox.visible,
            onLegalConditionClick,
            onPrivacyTermClick
        )
        // The call button depends on showButtonOnTheBottom. The send lambda reads each .value when
        // it is clicked, not when it is composed, so it always submits the latest edits.
        ContactFormButtons(
            Modifier.padding(top = 16.dp),
            uiModel.advertiserUiModel.phone.showButtonOnTheBottom,
            onCallPhoneClick,
            onSendContactClick = {
                onSendContactClick(
                    ContactFormFillUiModel(
                        name.value,
                        email.value,
                        phone.value,
                        comment.value,
                        isOgtChecked.value,
                        isAcceptTermsChecked.value,
                        isPrivacyTermChecked.value

                    )
                )
            }
        )
    }
}

// Previews
@Preview
@Composable
private fun ContactFormExpandedPreview() {
    LantevexThemePreview {
        // Only an error label is set on the comment here. Whether it shows depends on the
        // showError default of UserInputUiModel, which this preview leaves unchanged.
        ContactForm(
            uiModel = anyContactFormUiModel.copy(
                advertiserUiModel = anyAdvertiserUiModel.copy(
                    isProfessional = true
                ),
                userInfo = anyContactFormUiModel.userInfo.copy(
                    comment = anyContactFormUiModel.userInfo.comment.copy(errorLabel = mutableStateOf("El campo Comentario es obligatorio"))
                )
            ),
            onSeeMoreProperties = {},
            onUserInfoEditClick = {},
            onCallPhoneClick = {},
            onLegalConditionClick = {},
            onPrivacyTermClick = {},
            onSendContactClick = {}
        )
    }
}

/**
 * Replaces all four inputs with the error samples at the end of the file, so every field renders
 * with its error state on.
 */
@Preview
@Composable
private fun ContactFormExpandedErrorPreview() {
    LantevexThemePreview {
        ContactForm(
            uiModel = anyContactFormUiModel.copy(
                advertiserUiModel = anyAdvertiserUiModel.copy(
                    isProfessional = true
                ),
                userInfo = anyContactFormUiModel.userInfo.copy(
                    comment = commentUserInputUiModelError,
                    name = nameUserInputUiModelError,
                    email = emailUserInputUiModelError,
                    phone = phoneUserInputUiModelError
                )
            ),
            onSeeMoreProperties = {},
            onUserInfoEditClick = {},
            onCallPhoneClick = {},
            onLegalConditionClick = {},
            onPrivacyTermClick = {},
            onSendContactClick = {}
        )
    }
}

/**
 * Collapses the user-info section and hides the accept-terms checkbox, so the collapsed layout is
 * shown without the terms row.
 */
@Preview
@Composable
private fun ContactFormCollapsedPreview() {
    LantevexThemePreview {
        ContactForm(
            uiModel = anyContactFormUiModel.copy(
                advertiserUiModel = anyAdvertiserUiModel.copy(
                    isProfessional = true
                ),
                userInfo = anyContactFormUiModel.userInfo.copy(
                    displayType = UserInfoDisplayType.COLLAPSED
                ),
                acceptTermsCheckbox = anyContactFormUiModel.acceptTermsCheckbox.copy(
                    visible = false
                )

            ),
            onSeeMoreProperties = {},
            onUserInfoEditClick = {},
            onCallPhoneClick = {},
            onLegalConditionClick = {},
            onPrivacyTermClick = {},
            onSendContactClick = {}
        )
    }
}

/**
 * Hides accept-terms but keeps the base model's EXPANDED user info. It differs from the collapsed
 * preview only in display type.
 */
@Preview
@Composable
private fun ContactFormHalfCollapsedPreview() {
    LantevexThemePreview {
        ContactForm(
            uiModel = anyContactFormUiModel.copy(
                advertiserUiModel = anyAdvertiserUiModel.copy(
                    isProfessional = true
                ),
                acceptTermsCheckbox = anyContactFormUiModel.acceptTermsCheckbox.copy(
                    visible = false
                )
            ),
            onSeeMoreProperties = {},
            onUserInfoEditClick = {},
            onCallPhoneClick = {},
            onLegalConditionClick = {},
            onPrivacyTermClick = {},
            onSendContactClick = {}
        )
    }
}

/**
 * isExternalContact is false here, and no preview below overrides it. Every preview therefore shows
 * the form below the advertiser block, so the user-info, error and checkbox variants are visible.
 */
internal val anyAdvertiserUiModel = AdvertiserUiModel(
    imageUrl = "https://picsum.photos/200/300",
    name = "Agencia Demo",
    reference = "Ref: V-4208",
    touristOfficeCode = "AT-1234",
    phone = AdvertiserPhoneUiModel(
        showButtonOnTheTop = true,
        showButtonOnTheBottom = true
    ),
    isProfessional = true,
    extraInformation = "Le recordamos que como consumidor tiene derecho a " +
        "que se le informe y entregue la documentación informativa que corresponda, " +
        "según el caso, en base a lo dispuesto en el Decreto 218/05 de 11 de Octubre " +
        "que regula el Reglamento de Información al " +
        "Consumidor en la compra-venta y arrendamiento de vivienda en Andalucía.",
    hasQualitySeal = false,
    isExternalContact = false
)

/**
 * The base model of the previews above: the advertiser above, both checkboxes shown and unchecked,
 * and the user info expanded with empty, error-free fields.
 */
internal val anyContactFormUiModel = ContactFormUiModel(
    advertiserUiModel = anyAdvertiserUiModel,
    ogtCheckbox = CheckboxUiModel(checked = false, visible = true),
    userInfo = UserInfoUiModel(
        displayType = UserInfoDisplayType.EXPANDED,
        comment = UserInputUiModel(input = ""),
        name = UserInputUiModel(input = ""),
        email = UserInputUiModel(input = ""),
        phone = UserInputUiModel(input = "")
    ),
    acceptTermsCheckbox = CheckboxUiModel(checked = false, visible = true)
)

/**
 * The comment's input is a single space, paired with the required-field label. Each of these
 * samples holds top-level mutable states, so every preview that uses it shares the same state
 * instances.
 */
internal val commentUserInputUiModelError = UserInputUiModel(
    input = " ",
    showError = mutableStateOf(true),
    errorLabel = mutableStateOf("El campo Comentario es obligatorio")
)

/**
 * A name made only of digits, shown with the incorrect-name label and showError already true.
 */
internal val nameUserInputUiModelError = UserInputUiModel(
    input = "666",
    showError = mutableStateOf(true),
    errorLabel = mutableStateOf("El campo Nombre es incorrecto")
)

/**
 * The same digits as the name sample, here under the phone label, so the error renders without any
 * validation running.
 */
internal val phoneUserInputUiModelError = UserInputUiModel(
    input = "666",
    showError = mutableStateOf(true),
    errorLabel = mutableStateOf("El teléfono o móvil es incorrecto")
)

/**
 * An email with no domain part, shown with the format error label.
 */
internal val emailUserInputUiModelError = UserInputUiModel(
    input = "juan.perez",
    showError = mutableStateOf(true),
    errorLabel = mutableStateOf("El formato del e-mail es incorrecto")
)
