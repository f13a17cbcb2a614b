/*
 * Provides the stepper form step where the user types a validation code. Two Compose states back
 * it: a description set by renderDescription, and the code text. The screen edits the code,
 * getStepData returns it, and restoreStepData or fillValidationCode overwrite it. Opening the step
 * calls onStepLoaded. Screen actions go to the Listener either with the code to validate or as a
 * request for a new code.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.steps

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.phoneValidation.view.ui.screens.ValidatePhoneScreen
import com.zalsafen.lantevex.pta.databinding.ViewValidatePhoneStep3Binding
import ernestoyaquello.com.verticalstepperform.Step
import ernestoyaquello.com.verticalstepperform.VerticalStepperFormView

class StepValidatePhone(
    context: Context,
    verticalStepperForm: VerticalStepperFormView,
    private val stepListener: Listener,
    title: String
) : Step<String>(title) {

    private val binding = ViewValidatePhoneStep3Binding.inflate(
        LayoutInflater.from(context),
        verticalStepperForm,
        false
    )

    private val description = mutableStateOf("")
    private val editValidationCode = mutableStateOf("")

    override fun getStepData() = editValidationCode.value

    override fun getStepDataAsHumanReadableString() = getStepData()

    override fun restoreStepData(data: String?) {
        editValidationCode.value = data ?: ""
    }

    /**
     * Any non-empty code passes; neither its length nor its characters are checked.
     */
    override fun isStepDataValid(stepData: String?) = IsDataValid(!stepData.isNullOrEmpty())

    override fun createStepContentLayout() = binding.run {
        binding.stepThreeComposeView.setContent {
            RETheme {
                // The description is passed as a plain value read here, while the code state
                // itself is passed so the screen can write into it.
                ValidatePhoneScreen(description.value, editValidationCode, {
                    stepListener.onValidatePhoneClick(it)
                }, {
                    stepListener.onRequestPhoneValidationAgainPressed()
                })
            }
        }
        root
    }

    override fun onStepOpened(animated: Boolean) {
        stepListener.onStepLoaded()
    }

    override fun onStepMarkedAsCompleted(animated: Boolean) {
    }

    override fun onStepMarkedAsUncompleted(animated: Boolean) {
    }

    override fun onStepClosed(animated: Boolean) {
    }

    fun renderDescription(description: String) {
        this.description.value = description
    }

    fun fillValidationCode(code: String) {
        editValidationCode.value = code
    }

    interface Listener {
        fun onStepLoaded()
        fun onValidatePhoneClick(validationCode: String)
        fun onRequestPhoneValidationAgainPressed()
    }
}
