/*
 * Provides a stepper form step that collects no input and only shows a description with two
 * actions, one to update the phone and one to request a validation code. Its text comes from
 * renderDescription, which writes a Compose state that the screen reads, so the owner can change
 * the text after the layout exists. Opening the step calls onStepLoaded on the Listener, which
 * lets the owner fetch or render the description at that point.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.steps

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.phoneValidation.view.ui.screens.StepRequestPhoneValidationScreen
import com.zalsafen.lantevex.pta.databinding.ViewValidatePhoneStep2Binding
import ernestoyaquello.com.verticalstepperform.Step
import ernestoyaquello.com.verticalstepperform.VerticalStepperFormView

class StepRequestPhoneValidation(
    context: Context,
    verticalStepperForm: VerticalStepperFormView,
    private val stepListener: Listener,
    title: String
) : Step<String>(title) {

    private val binding = ViewValidatePhoneStep2Binding.inflate(
        LayoutInflater.from(context),
        verticalStepperForm,
        false
    )

    private val description = mutableStateOf("")

    override fun getStepData(): String {
        // This step collects no input
        return ""
    }

    override fun getStepDataAsHumanReadableString(): String {
        return ""
    }

    override fun createStepContentLayout() = binding.run {
        binding.stepTwoComposeView.setContent {
            RETheme {
                // Reading description.value inside setContent makes the screen recompose whenever
                // renderDescription changes the value.
                StepRequestPhoneValidationScreen(description.value, {
                    stepListener.onUpdatePhonePressed()
                }, {
                    stepListener.onRequestValidationCodePressed()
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

    /**
     * There is nothing to restore, because getStepData returns an empty string in every case.
     */
    override fun restoreStepData(data: String?) {
    }

    override fun isStepDataValid(stepData: String?): IsDataValid {
        // Nothing to fill in, so the step is always valid
        return IsDataValid(true)
    }

    fun renderDescription(description: String) {
        this.description.value = description
    }


    interface Listener {
        fun onRequestValidationCodePressed()
        fun onUpdatePhonePressed()
        fun onStepLoaded()
    }
}
