package com.zalsafen.lantevex.propertyCard.view.model

/**
 * A hint shown with success styling; its description is the message.
 */
data class HintOk(val description: String) : PropertiesListHintUiModel(description) {
    override val message: String
        get() = description
}
