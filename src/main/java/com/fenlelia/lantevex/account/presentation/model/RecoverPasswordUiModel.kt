/*
 * Wraps the mail form field for password recovery.
 */
package com.fenlelia.lantevex.account.presentation.model

data class RecoverPasswordUiModel(
    val mail: FormTextViewModel
) {
    /**
     * Recomputed on each read: valid exactly when mail reports no error.
     */
    val isValid
        get() = mail.error == null
}
