/*
 * Holds a dialog modal's title, optional Int illustration and icon, description, optional actions,
 * required buttons and an optional close callback.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

@Deprecated("")
data class CustomDialogModalUiModel(
    val title: String,
    val illustration: Int? = null,
    val icon: Int? = null,
    val description: CustomDialogModalDescriptionUiModel,
    val actions: List<CustomDialogModalActionUiModel>? = null,
    val buttons: List<CustomDialogModalButtonUiModel>,
    val onCloseClick: (() -> Unit)? = null
) {
    /**
     * The empty companion object lets companion extension functions be declared on this type.
     */
    companion object
}
