/*
 * Carries the location, the type label and the delete, accept and close callbacks.
 */
package com.zalsafen.lantevex.properties.view.model

data class GuestAlertCreatedBottomSheetUiModel(
    val location: String,
    val transactionAndPropertyType: String,
    val onDeleteAlert: () -> Unit,
    val onAccept: () -> Unit,
    private val onClose: () -> Unit
)
