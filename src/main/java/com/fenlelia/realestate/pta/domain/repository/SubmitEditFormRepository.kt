/*
 * Contract for submitting an edited form, suspending and yielding either a FormError or, on
 * success, AdCreated.
 */
package com.fenlelia.realestate.pta.domain.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.domain.AdCreated

interface SubmitEditFormRepository {
    suspend fun submitForm(form: Form): Either<FormError, AdCreated>
}
