package com.zalsafen.lantevex.rental.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.rental.domain.usecase.exceptions.RentalIndexInsertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

class InsertRentalIndexUseCase(
    private val submitRepository: SubmitRepository<AdCreatedDataModel>
) : UseCase() {

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(form: Form): AdCreatedDataModel = execute {
        // Any failure from the submit call, Rx error or thrown exception, reaches callers as
        // RentalIndexInsertException with the original cause; cancellation passes through.
        try {
            submitRepository.submitForm(form).await()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            throw RentalIndexInsertException(throwable)
        }
    }
}
