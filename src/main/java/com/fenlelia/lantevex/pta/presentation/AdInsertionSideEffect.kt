/*
 * One-off events the ad insertion view model emits. The activity reacts to each one by closing the
 * form, showing a toast, dialog or gallery picker, flagging a validation error or toggling the
 * draft button.
 */
package com.fenlelia.lantevex.pta.presentation

internal sealed class AdInsertionSideEffect {

    data object CloseForm : AdInsertionSideEffect()

    data object DraftSaved : AdInsertionSideEffect()

    data object EnableDraftButton : AdInsertionSideEffect()

    data object DisableDraftButton : AdInsertionSideEffect()

    /**
     * Carries the coordinates and field id that the activity reopens the location picker with.
     */
    data class AddressValidationCancelled(val latitude: Double, val longitude: Double, val fieldId: String) : AdInsertionSideEffect()

    data class ShowError(val error: String) : AdInsertionSideEffect()

    data class ShowTagsDialog(val filters: List<String>) : AdInsertionSideEffect()

    data object OnFormValidationError : AdInsertionSideEffect()

    data class ShowSaveDraftConfirmation(val isLeavingPta: Boolean) : AdInsertionSideEffect()

    data class OpenGalleryPicker(val paths: List<String>) : AdInsertionSideEffect()
}
