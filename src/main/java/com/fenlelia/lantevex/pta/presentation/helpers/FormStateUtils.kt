/*
 * Reads the form out of the current value of a form state flow.
 */
package com.fenlelia.lantevex.pta.presentation.helpers

import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import kotlinx.coroutines.flow.StateFlow

fun StateFlow<FormState>.getUpdatedForm(): Form {

    // Throws ClassCastException when the current state is any FormState other than Updated.
    return (value as FormState.Updated).form
}
