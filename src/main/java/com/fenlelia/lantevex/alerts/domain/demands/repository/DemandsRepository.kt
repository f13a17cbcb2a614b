/*
 * Declares the storage contract for saved searches, called demands, as the domain layer sees them.
 * It covers listing, lookup by id or hash, adding, updating, deleting, guest-user variants and the
 * notification-permission modal timestamp. Every operation is suspending. Some writes report
 * failure through Either and others return Unit.
 */
package com.fenlelia.lantevex.alerts.domain.demands.repository

import arrow.core.Either

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandBasicDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.model.request.AddDemandDomainRequestModel
import com.fenlelia.lantevex.alerts.domain.demands.model.request.DeleteDemandsDomainRequestModel
import com.fenlelia.lantevex.alerts.domain.demands.model.request.UpdateDemandDomainRequestModel
import com.fenlelia.lantevex.alerts.domain.matches.usecase.RequestConfig
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

interface DemandsRepository {
    /**
     * The requestConfig parameter defaults to RequestConfig.AllowCache, so a caller has to pass a
     * different RequestConfig explicitly to change that behaviour.
     */
    suspend fun getDemands(userId: String, requestConfig: RequestConfig = RequestConfig.AllowCache): List<DemandBasicDomainModel>
    suspend fun deleteDemand(deleteDemandsDomainRequestModel: DeleteDemandsDomainRequestModel)
    /**
     * The result is nullable, so callers must handle the case where no demand comes back.
     */
    suspend fun getDemandById(userId: String, savedSearchId: String): DemandBasicDomainModel?
    suspend fun getGuestUserDemand(): List<DemandBasicDomainModel>
    suspend fun deleteGuestDemandByDeviceToken()
    suspend fun getDemandByHash(userId: String, hash: String): DemandBasicDomainModel?
    suspend fun addDemand(addDemandDomainRequestModel: AddDemandDomainRequestModel): Either<Throwable, Pair<String, String>>
    suspend fun updateDemand(updateDemandDomainRequestModel: UpdateDemandDomainRequestModel): Either<Throwable, String>
    suspend fun addDemand(userId: String, propertyKeyDomainModel: PropertyKeyDomainModel): Either<Throwable, Unit>
    suspend fun changeChannel(userId: String, alertId: String, channels: List<String>)
    suspend fun changeTitle(userId: String, alertId: String, newTitle: String)
    suspend fun deleteGuestDemandById(demandId: String)
    /**
     * The result is nullable, so callers must cope with no stored time.
     */
    suspend fun getNotificationPermissionModalLastTimeShown(): Long?
    suspend fun updateNotificationPermissionModalLastTimeShown()
}
