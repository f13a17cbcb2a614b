/*
 * Implements the saved-search (demand) repository by passing calls to a remote API client and a
 * local data source, and converting between domain request models and DTOs through injected
 * mappers. The create and update calls return Arrow Either values: the response DTO must carry a
 * non-empty id, and any thrown error is caught and translated, so bad-request and conflict
 * responses become CreateDemandError causes while other throwables pass through unchanged. The
 * read and delete calls do not wrap failures; their exceptions reach the caller. The
 * notification-permission timestamp is read and written only through the local data source.
 */
package com.fenlelia.lantevex.alerts.data.demands.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.AlertsChannelType
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.DemandApiClient
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.AdPropertyDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.local.DemandLocalDataSource
import com.fenlelia.lantevex.alerts.data.demands.errors.ErrorCreateDemandThrowable
import com.fenlelia.lantevex.alerts.data.demands.mapper.AddDemandDomainRequestDtoMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.SavedSearchCollectionDtoDomainMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.SavedSearchDtoDomainMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.UpdateDemandDomainRequestDtoMapper
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandBasicDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.model.request.AddDemandDomainRequestModel
import com.fenlelia.lantevex.alerts.domain.demands.model.request.DeleteDemandsDomainRequestModel
import com.fenlelia.lantevex.alerts.domain.demands.model.request.UpdateDemandDomainRequestModel
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeDemandChannelError
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.alerts.domain.matches.usecase.RequestConfig
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Holds no mutable state of its own, so concurrent calls share only the injected collaborators.
 */
internal class DemandsRepositoryImpl(
    private val demandApiClient: DemandApiClient,
    private val localDataSource: DemandLocalDataSource,
    private val addDemandDomainRequestDtoMapper: AddDemandDomainRequestDtoMapper,
    private val updateDemandDomainRequestDtoMapper: UpdateDemandDomainRequestDtoMapper,
    private val savedSearchCollectionDtoDomainMapper: SavedSearchCollectionDtoDomainMapper,
    private val savedSearchDtoDomainMapper: SavedSearchDtoDomainMapper
) : DemandsRepository {

    override suspend fun addDemand(
        addDemandDomainRequestModel: AddDemandDomainRequestModel
    ): Either<Throwable, Pair<String, String>> {
        // The validity check throws inside this try, so an empty-id response ends up as a Left
        // like a network failure does.
        return try {
            demandApiClient.addDemand(
                userId = addDemandDomainRequestModel.userId,
                savedSearchDto = addDemandDomainRequestDtoMapper.map(addDemandDomainRequestModel)
            ).checkSaveSearchDto()
                .let {
                    // Only id is checked for emptiness; a null hashId throws here, is caught below
                    // and is returned as Left unchanged, because it is not an ApiError.
                    Pair(it.id!!, it.hashId!!).right()
                }
        } catch (throwable: Throwable) {
            // Every failure becomes a Left; nothing thrown in this block escapes the method.
            provideCreateDemandException(throwable).left()
        }
    }

    /**
     * This overload builds the request from a single property key, with no search mapper involved,
     * and ignores the API response, so success carries only Unit.
     */
    override suspend fun addDemand(
        userId: String,
        propertyKeyDomainModel: PropertyKeyDomainModel
    ): Either<Throwable, Unit> {
        return try {
            // transactionTypeId is the offer type's value converted to its string form; for
            // example, a value of 1 is sent as "1".
            demandApiClient.addDemand(
                userId = userId,
                adPropertyDto = AdPropertyDto(
                    userId = userId,
                    propertyId = propertyKeyDomainModel.propertyId,
                    transactionTypeId = propertyKeyDomainModel.offerType.value.toString()
                )
            )
            Unit.right()
        } catch (throwable: Throwable) {
            provideCreateDemandException(throwable).left()
        }
    }

    override suspend fun updateDemand(
        updateDemandDomainRequestModel: UpdateDemandDomainRequestModel
    ): Either<Throwable, String> {
        return try {
            // The arguments are positional: user id, mapped DTO, then the saved-search id being
            // updated.
            demandApiClient.updateDemand(
                updateDemandDomainRequestModel.userId,
                updateDemandDomainRequestDtoMapper.map(updateDemandDomainRequestModel),
                updateDemandDomainRequestModel.savedSearchId
            )
                .checkSaveSearchDto()
                .let {
                    // Only the id is returned; any hashId in the response is not read.
                    it.id!!.right()
                }
        } catch (throwable: Throwable) {
            provideCreateDemandException(throwable).left()
        }
    }

    override suspend fun getDemands(
        userId: String,
        requestConfig: RequestConfig
    ): List<DemandBasicDomainModel> {

        // AllowCache and ForceNetwork call different client endpoints; both results go through the
        // same collection mapper.
        val savedSearches = when (requestConfig) {
            RequestConfig.AllowCache -> demandApiClient.getDemands(userId = userId)

            RequestConfig.ForceNetwork -> demandApiClient.getDemandsNoCache(userId = userId)
        }

        return savedSearchCollectionDtoDomainMapper.map(savedSearches)
    }

    override suspend fun getDemandById(userId: String, savedSearchId: String): DemandBasicDomainModel {
        return savedSearchDtoDomainMapper.map(
            demandApiClient.getDemandById(
                userId,
                savedSearchId
            )
        )
    }

    /**
     * userId is accepted for interface symmetry but unused; the lookup goes by hash alone.
     */
    override suspend fun getDemandByHash(userId: String, hash: String): DemandBasicDomainModel {
        return savedSearchDtoDomainMapper.map(
            demandApiClient.getDemandByHash(hash)
        )
    }

    override suspend fun deleteDemand(deleteDemandsDomainRequestModel: DeleteDemandsDomainRequestModel) {
        demandApiClient.deleteDemand(
            userId = deleteDemandsDomainRequestModel.userId,
            savedSearchId = deleteDemandsDomainRequestModel.savedSearchId,
        )
    }

    /**
     * Guest calls take no user id, so the client must identify the guest itself.
     */
    override suspend fun getGuestUserDemand(): List<DemandBasicDomainModel> {
        return savedSearchCollectionDtoDomainMapper.map(demandApiClient.getGuestDemand())
    }

    override suspend fun deleteGuestDemandById(demandId: String) {
        demandApiClient.deleteGuestDemandById(demandId)
    }

    override suspend fun deleteGuestDemandByDeviceToken() {
        demandApiClient.deleteGuestDemandByDeviceToken()
    }

    override suspend fun changeTitle(userId: String, alertId: String, newTitle: String) {
        demandApiClient.updateTitle(
            userId = userId,
            alertId = alertId,
            newTitle = newTitle
        )
    }

    override suspend fun changeChannel(userId: String, alertId: String, channels: List<String>) {
        // The mapping is a case-sensitive exact match: ["PUSH", "push", "SMS"] becomes [PUSH,
        // EMAIL, EMAIL], so any unknown string is sent as EMAIL.
        try {
            demandApiClient.updateChannels(
                userId = userId,
                alertId = alertId,
                channels = channels.map {
                    if (it == "PUSH") {
                        AlertsChannelType.PUSH
                    } else {
                        AlertsChannelType.EMAIL
                    }
                }
            )
        } catch (error: ApiError.ClientError4XX) {
            throw ChangeDemandChannelError(ChangeDemandChannelError.Cause.Unknown)
        }
    }

    override suspend fun getNotificationPermissionModalLastTimeShown(): Long? {
        return localDataSource.getNotificationPermissionModalLastShown()
    }

    override suspend fun updateNotificationPermissionModalLastTimeShown() {
        localDataSource.updateNotificationPermissionModalLastShown()
    }

    /**
     * Returns the receiver so the check can sit in a call chain; the ErrorCreateDemandThrowable it
     * throws matches no branch in provideCreateDemandException, so it reaches the Left as-is.
     */
    private fun SavedSearchDto.checkSaveSearchDto(): SavedSearchDto {
        if (demandIsNotValid(id)) throw ErrorCreateDemandThrowable()
        return this
    }

    /**
     * Treats both null and "" as invalid, so an id of "" fails the check just like a missing id.
     */
    private fun demandIsNotValid(demandId: String?) = demandId.isNullOrEmpty()

    /**
     * For example, a ConflictError becomes CreateDemandError with cause Duplicated, and a
     * BadRequestError becomes one with cause Unknown. The update path also uses this mapping, so
     * update failures are reported with create-error causes.
     */
    private fun provideCreateDemandException(throwable: Throwable): Throwable {
        return when (throwable) {
            is ApiError.ClientError4XX.BadRequestError -> CreateDemandError(CreateDemandError.Cause.Unknown)
            is ApiError.ClientError4XX.ConflictError -> CreateDemandError(CreateDemandError.Cause.Duplicated)
            else -> throwable
        }
    }
}
