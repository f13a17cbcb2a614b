package com.zalsafen.lantevex.rental.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.rental.domain.usecase.exceptions.RentalIndexInsertException
import kotlinx.coroutines.rx3.await

class InsertRentalIndexUseCase(
    private val submitRepository: SubmitRepository<AdCreatedDataModel>
) : UseCase() {

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(form: Form): AdCreatedDataModel = execute {
        // Any failure from the submit call, Rx error or thrown exception, reaches callers only as
        // RentalIndexInsertException, without the original cause.
        try {
            submitRepository.submitForm(form).await()
        } catch (throwable: Throwable) {
            throw RentalIndexInsertException()
        }
    }
}
