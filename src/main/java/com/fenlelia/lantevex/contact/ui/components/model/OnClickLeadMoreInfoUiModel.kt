/*
 * Groups two user inputs, a message and a phone, each held as a UserInputUiModel.
 */
package com.fenlelia.lantevex.contact.ui.components.model

import com.fenlelia.lantevex.contactform.ui.components.model.UserInputUiModel

data class OnClickLeadMoreInfoUiModel(
    val message: UserInputUiModel,
    val phone: UserInputUiModel
)
