/*
 * Carries the reason a demand was not saved, as a Throwable. This lets the use case abort from any
 * nested check, and callers branch on errorCause.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class CreateDemandError(val errorCause: Cause) : Throwable() {

    sealed class Cause {
        data object CannotInferLocationFromCurrentSearchType : Cause()
        data object LocationNoObtained : Cause()
        data object Unknown : Cause()
        data object NotLoggedIn : Cause()
        data object InvalidSearchType : Cause()
        /**
         * The filter is private, so code outside can match on this case but cannot read the filter
         * through a property.
         */
        data class NeedUserConfirmation(private val filterDomainModel: FilterDomainModel) : Cause()
        data class NeedConfirmationForLocation(val searchType: FilterSearchType.Locations.WithDescription) :
            Cause()
    }
}
