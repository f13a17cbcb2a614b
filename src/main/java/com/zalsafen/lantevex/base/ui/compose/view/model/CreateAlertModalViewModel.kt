/*
 * Bundles what an alert modal needs: title, body, buttons, plus an optional illustration and close
 * handler that both default to null.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

data class CreateAlertModalViewModel(
    val title: String,
    val illustration: Int? = null,
    val description: AlertModalDescription,
    val buttons: List<AlertModalButton>,
    val onCloseClick: (() -> Unit)? = null,
) {

    companion object
}
