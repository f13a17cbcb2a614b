/*
 * Pairs a display state with four separate text-input models for comment, name, email and phone.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

data class UserInfoUiModel(
    val displayType: UserInfoDisplayType,
    val comment: UserInputUiModel,
    val name: UserInputUiModel,
    val email: UserInputUiModel,
    val phone: UserInputUiModel
)
