/*
 * Moves between form steps and forwards every Formbuilder call to the delegate, which is given
 * viewModelScope so its work ends when the ViewModel is cleared. The Continue and Back handlers
 * change currentStep only while the state is FormState.Updated and the form has steps.
 */
package com.fenlelia.android.forms.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.view.model.ImageContainer
import kotlinx.coroutines.flow.MutableStateFlow

class FormViewModel(private val formDelegate: FormbuilerDelegate) : ViewModel(), Formbuilder by formDelegate {

    /**
     * Index into form.steps, starting at 0; the handlers never move it below 0 or past lastIndex.
     */
    var currentStep: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        formDelegate.init(viewModelScope)
    }

    fun onContinueClicked() {
        val formState = state.value
        if (formState is FormState.Updated) {
            when (val form = formState.form) {
                is Form.Single -> formDelegate.validateForm()
                is Form.Steps -> {
                    // A passing step advances unless it is the last, so with three steps the index
                    // stops at 2; a failing step is passed to the delegate's validateStep by id.
                    if (form.validateStep(currentStep.value)) {
                        if (currentStep.value < form.steps.lastIndex) currentStep.value++
                    } else formDelegate.validateStep(form.steps[currentStep.value].id)
                }
            }
        }

    }

    fun onBackClicked() {
        when (val formState = state.value) {
            is FormState.Updated -> {
                when (val form = formState.form) {
                    is Form.Single -> {
                    }
                    is Form.Steps -> {
                        if (currentStep.value > 0) currentStep.value--
                    }
                }
            }
            else -> Unit
        }

    }

    /**
     * Sets the images field to a list holding one image already marked UPLOADED.
     */
    fun onImagesClick() {
        updateField(
            "images",
            listOf(
                ImageContainer(
                    "this_random_id",
                    "",
                    "https://www.biografiasyvidas.com/biografia/f/fotos/fary.jpg",
                    ImageContainer.Status.UPLOADED
                )
            )
        )
    }

}
