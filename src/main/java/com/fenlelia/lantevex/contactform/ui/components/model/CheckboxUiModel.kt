/*
 * Pairs a checkbox's checked state with whether it is visible.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

data class CheckboxUiModel(
    val checked: Boolean,
    val visible: Boolean,
)
