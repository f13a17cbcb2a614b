package com.zalsafen.lantevex.propertyCard.view.model

/**
 * A hint shown with warning styling; its description is the message.
 */
data class HintWarning(val description: String) : PropertiesListHintUiModel(description) {
    override val message: String
        get() = description
}
