/*
 * Defines a throwable that carries a typed reason why a demand could not be created, so callers
 * can catch it and branch on errorCause instead of on a message.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class CreateDemandError(val errorCause: Cause) : Throwable() {

    /**
     * Sealed, so a when over the cause can cover every case without an else branch.
     */
    sealed class Cause {
        data object NotLoggedIn : Cause()
        data object LocationNoObtained : Cause()
        data object Unknown : Cause()
        data object Duplicated : Cause()
        data object InvalidSearchType : Cause()
        data object CannotInferLocationFromCurrentSearchType : Cause()
        /**
         * Carries the filter that the confirmation is about.
         */
        data class NeedUserConfirmation(val filterDomainModel: FilterDomainModel) : Cause()
        data class NeedConfirmationForLocation(val searchType: FilterSearchType.Locations.WithDescription) : Cause()
    }
}
