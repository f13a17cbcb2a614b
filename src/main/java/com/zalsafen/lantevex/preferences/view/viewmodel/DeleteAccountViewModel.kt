/*
 * Drives a two-step account deletion dialog by emitting each step as a freshly built
 * CustomDialogModalUiModel in the success state. The button and switch callbacks call back into
 * this view model. Continue on step one shows step two. Toggling the consent switch re-emits step
 * two with the confirm button enabled to match. Confirm runs deletion and then logout, and reports
 * the outcome as a side effect. Each continue and cancel click is tracked with a flag naming its
 * step.
 */
package com.zalsafen.lantevex.preferences.view.viewmodel

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.domain.usecase.DeleteAccountUseCase
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalSwitchUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.preferences.R
import com.zalsafen.lantevex.preferences.view.ui.tracker.DeleteAccountTracker

class DeleteAccountViewModel(
    private val stringProvider: StringProvider,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val tracker: DeleteAccountTracker,
) : BaseViewModel<Nothing, DeleteAccountStateSideEffect, DeleteAccountState>() {

    /**
     * Must be called first to show the dialog, because no state exists before it.
     */
    fun initializeStep1() {
        val step1Modal = CustomDialogModalUiModel(
            stringProvider.getString(R.string.delete_account_step1_title),
            description = buildStep1Description(),
            buttons = buildStep1Buttons()
        )
        val state = DeleteAccountState.DeleteAccountStepSuccess(step1Modal)
        emitSuccess(state)
    }

    private fun buildStep1Description() = CustomDialogModalDescriptionUiModel.Standard(
        text = AnnotatedString(stringProvider.getString(R.string.delete_account_step1_description)),
    )

    /**
     * Continue is always enabled here. Its click tracks the non-confirmation event and opens step
     * two with confirm disabled by the default argument.
     */
    fun buildStep1Buttons(): List<CustomDialogModalButtonUiModel> = listOf(
        buildButtonOk(com.zalsafen.lantevex.baseui.R.string.continue_next, true) {
            trackButtonContinueClick(false)
            updateDeleteAccountModal()
        },
        buildButtonCancel()
    )

    /**
     * Called on entry to step two and again on every consent toggle. Each call rebuilds the whole
     * model, and only the confirm button's enabled flag varies, for example true after the switch
     * is turned on.
     */
    fun updateDeleteAccountModal(onButtonOkEnabled: Boolean = false) {
        val step2Modal = CustomDialogModalUiModel(
            stringProvider.getString(R.string.delete_account_step2_title),
            description = buildStep2Description(),
            buttons = buildStep2Buttons(onButtonOkEnabled)
        )
        val state = DeleteAccountState.DeleteAccountStepSuccess(step2Modal)
        emitSuccess(state)
    }

    // The consent switch enables or disables the confirm button
    private fun buildStep2Description() = CustomDialogModalDescriptionUiModel.Switch(
        text = AnnotatedString(stringProvider.getString(R.string.delete_account_step2_description)),
        switchs = listOf(
            CustomDialogModalSwitchUiModel(
                stringProvider.getString(R.string.delete_account_step2_consents),
                false
            ) { isChecked ->
                updateDeleteAccountModal(isChecked)
            }
        )
    )

    /**
     * Confirm tracks the confirmation event before starting deletion. Cancel gets true so its
     * click is tracked under the confirmation label.
     */
    private fun buildStep2Buttons(onButtonOkEnabled: Boolean) = listOf(
        buildButtonOk(R.string.delete_account_step2_button_ok, onButtonOkEnabled) {
            trackButtonContinueClick(true)
            onConfirmedDeleteAccount()
        },
        buildButtonCancel(true)
    )

    /**
     * The text argument is a string resource id, resolved when the model is built.
     */
    private fun buildButtonOk(text: Int, isEnabled: Boolean, onClick: () -> Unit) =
        CustomDialogModalButtonUiModel(
            text = stringProvider.getString(text),
            type = LantevexButtons.Type.FILLED_LARGE,
            enabled = isEnabled,
            onClick = onClick,
        )

    /**
     * Cancel only records a tracking event. It emits no state or side effect and passes no enabled
     * value.
     */
    private fun buildButtonCancel(isConfirmationStep: Boolean = false) =
        CustomDialogModalButtonUiModel(
            text = stringProvider.getString(R.string.delete_account_button_cancel),
            type = LantevexButtons.Type.FLAT_LARGE,
            onClick = {
                trackButtonCancelClick(isConfirmationStep)
            }
        )

    fun trackButtonContinueClick(isConfirmationStep: Boolean) {
        tracker.trackButtonContinueClick(isConfirmationStep)
    }

    fun trackButtonCancelClick(isConfirmationStep: Boolean) {
        tracker.trackButtonCancelClick(isConfirmationStep)
    }

    // Logs the user out only once the account has been deleted
    fun onConfirmedDeleteAccount() {
        // Any Left from either use case emits DeleteAccountError. Success is tracked and emitted
        // only when both calls return Right.
        launch {
            deleteAccountUseCase.execute().fold(
                ifLeft = {
                    emitSideEffect(DeleteAccountStateSideEffect.DeleteAccountError)
                },
                ifRight = {
                    logoutUseCase.logout().fold(
                        ifLeft = {
                            emitSideEffect(DeleteAccountStateSideEffect.DeleteAccountError)
                        },
                        ifRight = {
                            tracker.trackDeleteUserAccountSuccess()
                            emitSideEffect(DeleteAccountStateSideEffect.DeleteAccountSuccess)
                        }
                    )
                }
            )
        }
    }
}
