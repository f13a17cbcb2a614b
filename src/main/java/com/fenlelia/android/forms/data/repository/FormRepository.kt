/*
 * Declares the source of a single form, returning either the form or a FormError.
 */
package com.fenlelia.android.forms.data.repository

import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.results.Result

interface FormRepository {
    suspend fun getForm(): Result<Form, FormError>
}
