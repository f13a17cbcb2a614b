/*
 * Loads the filter form and turns its fields into the UI model for a single filter chip, giving
 * back either that model or a typed error. The awaited form's fieldsMap goes to the mapper
 * together with the chip type and current filter, and the result is wrapped in Either inside
 * execute.
 */
package com.zalsafen.lantevex.filter.formbuilder.usecase

import arrow.core.Either
import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.realestate.domain.UseCase
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formbuilder.usecases.DoLoad
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFieldFormIndividualFilterUiMapper
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel
import kotlinx.coroutines.rx3.await

class GetIndividualFilterValuesUseCase(
    private val doLoad: DoLoad,
    private val filterFieldFormIndividualFilterUiMapper: FilterFieldFormIndividualFilterUiMapper
) : UseCase() {

    /**
     * Sealed, so callers can match every error kind exhaustively; RetrieveFormValues holds the
     * original cause in a private field.
     */
    sealed class GetIndividualFilterValuesError : Throwable() {
        class RetrieveFormValues(
            private val error: Throwable
        ) : GetIndividualFilterValuesError()
    }

    suspend fun getIndividualFilterValues(
        filterChipType: FilterChipTypeDomain,
        filterDomainModel: FilterDomainModel

    ): Either<GetIndividualFilterValuesError, IndividualFilterUiModel> {

        return execute {
            try {
                // Loads the form by the fixed identifier "lantevex-filter" and suspends until the
                // Rx result arrives. A failed load throws here.
                val form = doLoad.execute(StringFormIdentifier("lantevex-filter")).await()

                // The result depends on the chosen chip type, the loaded fields by key and the
                // current filter state.
                val filterUiModelDd = filterFieldFormIndividualFilterUiMapper.map(
                    filterChipType,
                    form.fieldsMap,
                    filterDomainModel
                )

                Either.Right(filterUiModelDd)
            } catch (error: Throwable) {
                Either.Left(GetIndividualFilterValuesError.RetrieveFormValues(error))
            }
        }
    }
}
