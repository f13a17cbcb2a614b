/*
 * Submits a newly entered form through the insert repository, returning its FormError or AdCreated
 * result unchanged.
 */
package com.fenlelia.realestate.pta.domain.usecases

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.repository.SubmitInsertFormRepository

class SubmitFormUseCase(private val submitInsertFormRepository: SubmitInsertFormRepository) {
    /**
     * This is the insert path, while SubmitEditFormUseCase sends edits through a separate
     * repository.
     */
    suspend fun execute(form: Form): Either<FormError, AdCreated> {
        return submitInsertFormRepository.submitForm(form)
    }
}
