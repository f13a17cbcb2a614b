/*
 * Turns domain requests into DTOs for the demand API client and turns the returned DTOs back into
 * domain models. Adding and updating share one path: map the request, call the client, require a
 * non-empty id in the response, and return that id. Both wrap the result in Either: failures
 * become Left, and a bad-request error is swapped for CreateDemandError. The read and delete
 * methods call the client directly and let any exception reach the caller. The guest variants take
 * no user id.
 */
package com.zalsafen.lantevex.demands.data.repository

import arrow.core.Either
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.demands.data.datasource.api.DemandApiClient
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchDto
import com.zalsafen.lantevex.demands.data.datasource.api.model.mapper.SavedSearchCollectionDtoDomainMapper
import com.zalsafen.lantevex.demands.data.datasource.api.model.mapper.SavedSearchDtoDomainMapper
import com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper.AddDemandDomainRequestDtoMapper
import com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper.UpdateDemandDomainRequestDtoMapper
import com.zalsafen.lantevex.demands.data.datasource.api.throwable.ErrorCreateDemandThrowable
import com.zalsafen.lantevex.demands.domain.model.DemandBasicDomainModel
import com.zalsafen.lantevex.demands.domain.model.request.AddDemandDomainRequestModel
import com.zalsafen.lantevex.demands.domain.model.request.DeleteDemandsDomainRequestModel
import com.zalsafen.lantevex.demands.domain.model.request.UpdateDemandDomainRequestModel
import com.zalsafen.lantevex.demands.domain.usecase.CreateDemandError
import com.zalsafen.lantevex.matches.domain.usecase.RequestConfig

class DemandsRepository(
    private val demandApiClient: DemandApiClient,
    private val addDemandDomainRequestDtoMapper: AddDemandDomainRequestDtoMapper,
    private val updateDemandDomainRequestDtoMapper: UpdateDemandDomainRequestDtoMapper,
    private val savedSearchCollectionDtoDomainMapper: SavedSearchCollectionDtoDomainMapper,
    private val savedSearchDtoDomainMapper: SavedSearchDtoDomainMapper,
) {

    /**
     * Returns Right with the new demand's id, or Left with the failure, so the caller receives no
     * thrown exception.
     */
    suspend fun addDemand(addDemandDomainRequest: AddDemandDomainRequestModel): Either<Throwable, String> {
        return kotlin.runCatching {
            // Mapping, the network call and the id check all run inside runCatching, so a mapper
            // failure also ends as Left; the later !! cannot fail because checkSaveSearchDto has
            // already rejected a null id.
            addDemandDomainRequestDtoMapper.map(addDemandDomainRequest)
                .let { demandApiClient.addDemand(addDemandDomainRequest.userId, it) }
                .checkSaveSearchDto()
                .id!!
        }
            .fold(
                { Either.Right(it) },
                { Either.Left(it.provideCreateDemandException()) }
            )
    }

    /**
     * Follows the same flow as addDemand, but also passes savedSearchId to target an existing
     * demand; failures go through the same create-error conversion.
     */
    suspend fun updateDemand(updateDemandDomainRequestModel: UpdateDemandDomainRequestModel): Either<Throwable, String> {
        return kotlin.runCatching {
            updateDemandDomainRequestDtoMapper.map(updateDemandDomainRequestModel)
                .run {
                    demandApiClient.updateDemand(
                        updateDemandDomainRequestModel.userId,
                        this,
                        updateDemandDomainRequestModel.savedSearchId
                    )
                }
                .checkSaveSearchDto()
                .id!!
        }.fold(
            { Either.Right(it) },
            { Either.Left(it.provideCreateDemandException()) }
        )
    }

    /**
     * Unlike add and update, this does not catch client exceptions, so they propagate to the
     * caller.
     */
    suspend fun getDemands(
        userId: String,
        requestConfig: RequestConfig = RequestConfig.AllowCache,
    ): List<DemandBasicDomainModel> =
        when (requestConfig) {
            // The default, AllowCache, uses the client's regular call; ForceNetwork selects the
            // no-cache call.
            RequestConfig.AllowCache -> demandApiClient.getDemands(userId)
            RequestConfig.ForceNetwork -> demandApiClient.getDemandsNoCache(userId)
        }
            .let { savedSearchCollectionDtoDomainMapper.map(it) }

    /**
     * Fetches one demand for the user and maps it with the single-item mapper; errors propagate.
     */
    suspend fun getDemandById(
        userId: String,
        savedSearchId: String,
    ): DemandBasicDomainModel {
        return demandApiClient.getDemandById(userId, savedSearchId)
            .let { savedSearchDtoDomainMapper.map(it) }
    }

    suspend fun deleteDemand(deleteDemandsDomainRequestModel: DeleteDemandsDomainRequestModel) {
        demandApiClient.deleteDemand(
            deleteDemandsDomainRequestModel.userId,
            deleteDemandsDomainRequestModel.savedSearchId
        )
    }

    /**
     * Uses the same collection mapper as getDemands, so guest demands come back as the same domain
     * model.
     */
    suspend fun getGuestUserDemand(): List<DemandBasicDomainModel> {
        return demandApiClient.getGuestDemand()
            .let { savedSearchCollectionDtoDomainMapper.map(it) }
    }

    suspend fun deleteGuestDemandById(demandId: String) {
        demandApiClient.deleteGuestDemandById(demandId)
    }

    /**
     * No token is passed from here; the client call takes no argument.
     */
    suspend fun deleteGuestDemandByDeviceToken() {
        demandApiClient.deleteGuestDemandByDeviceToken()
    }

    /**
     * A null or empty id, e.g. id = "", throws ErrorCreateDemandThrowable; the caller's
     * runCatching turns it into Left unchanged.
     */
    private fun SavedSearchDto.checkSaveSearchDto(): SavedSearchDto {
        return takeUnless { demandIsNotValid(this.id) }
            ?: throw ErrorCreateDemandThrowable()
    }

    private fun demandIsNotValid(demandId: String?) = demandId.isNullOrEmpty()

    /**
     * Only a 400 BadRequestError is rewritten to CreateDemandError with Cause.Unknown; every other
     * throwable, including ErrorCreateDemandThrowable, passes through as is.
     */
    private fun Throwable.provideCreateDemandException(): Throwable = when (this) {
        is ApiError.ClientError4XX.BadRequestError -> CreateDemandError(CreateDemandError.Cause.Unknown)
        else -> this
    }
}
