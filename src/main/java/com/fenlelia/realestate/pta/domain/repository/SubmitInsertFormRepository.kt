/*
 * Contract for submitting an inserted form, with the same signature as the edit submit: a
 * FormError or AdCreated.
 */
package com.fenlelia.realestate.pta.domain.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.domain.AdCreated

interface SubmitInsertFormRepository {
    suspend fun submitForm(form: Form): Either<FormError, AdCreated>
}
