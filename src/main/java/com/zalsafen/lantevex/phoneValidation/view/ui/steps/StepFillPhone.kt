/*
 * Provides the first step of a vertical stepper form, where the user enters a phone number in a
 * Compose screen hosted inside an inflated view binding. The number lives in one Compose state
 * holder: the screen reads and writes it, getStepData returns it, and restoreStepData and
 * fillPhoneNumber overwrite it. Button presses and edits in the screen are forwarded to the
 * Listener, so the owner decides what happens next.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.steps

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.phoneValidation.view.ui.screens.StepFillPhoneScreen
import com.zalsafen.lantevex.pta.databinding.ViewValidatePhoneStep1Binding
import ernestoyaquello.com.verticalstepperform.Step
import ernestoyaquello.com.verticalstepperform.VerticalStepperFormView

class StepFillPhone(
    context: Context,
    verticalStepperForm: VerticalStepperFormView,
    private val stepListener: Listener,
    title: String
) : Step<String>(title) {

    /**
     * Inflated with attachToParent set to false, so the root comes back unattached and is handed
     * over by createStepContentLayout.
     */
    private val binding = ViewValidatePhoneStep1Binding.inflate(
        LayoutInflater.from(context),
        verticalStepperForm,
        false
    )

    private val phone = mutableStateOf("")

    override fun getStepData() = phone.value

    override fun getStepDataAsHumanReadableString() = getStepData()

    override fun restoreStepData(data: String?) {
        // A null restore becomes empty text, so the state never holds null.
        phone.value = data ?: ""
    }

    /**
     * Only null or empty text fails; any other string, such as "5", passes, since no format check
     * is made.
     */
    override fun isStepDataValid(stepData: String?) = IsDataValid(!stepData.isNullOrEmpty())

    override fun createStepContentLayout() = binding.run {
        binding.stepOneComposeView.setContent {
            RETheme {
                StepFillPhoneScreen(phone, {
                    stepListener.onRegisterPhonePressed(it)
                }, {
                    stepListener.onPhoneChanged()
                })
            }
        }

        root
    }

    override fun onStepOpened(animated: Boolean) {
    }

    override fun onStepMarkedAsCompleted(animated: Boolean) {
    }

    override fun onStepMarkedAsUncompleted(animated: Boolean) {
    }

    override fun onStepClosed(animated: Boolean) {
    }

    fun fillPhoneNumber(phoneNumber: String) {
        this.phone.value = phoneNumber
    }

    interface Listener {
        fun onRegisterPhonePressed(phone: String)
        fun onPhoneChanged()
    }
}
