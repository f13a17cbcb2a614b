/*
 * Domain contract for submitting a completed form, yielding either a form error or the created ad.
 */
package com.fenlelia.realestate.pta.domain.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.domain.AdCreated

interface SubmitFormRepository {
    suspend fun submitForm(form: Form): Either<FormError, AdCreated>
}
