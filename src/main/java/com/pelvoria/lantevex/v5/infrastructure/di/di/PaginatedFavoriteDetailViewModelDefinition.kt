/*
 * Creates a PaginatedFavoriteDetailViewModel by resolving its ten collaborators from the Koin
 * scope, one after another, and passing them to the constructor by name. Every invoke call yields
 * a fresh view model, and the definition object itself keeps no state between calls.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import androidx.lifecycle.ViewModel
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteDetailListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels.PaginatedFavoriteDetailViewModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The function type returns the androidx ViewModel supertype, so whatever consumes this definition
 * sees ViewModel rather than the concrete class.
 */
class PaginatedFavoriteDetailViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each val's declared type drives the reified scope.get(); resolution runs top to bottom
        // and throws at the first missing definition, before any view model exists.
        val getFavoriteUseCase: GetFavoriteUseCase = scope.get()
        val getNextFavoriteUseCase: GetNextFavoriteUseCase = scope.get()
        val getPreviousFavoriteUseCase: GetPreviousFavoriteUseCase = scope.get()
        val getFavoriteDetailListPositionUseCase: GetFavoriteDetailListPositionUseCase = scope.get()
        val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper = scope.get()
        val detailTracker: DetailFavoriteTracker = scope.get()
        val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper = scope.get()
        val contactViewArgumentsMapper: ContactViewArgumentsMapper = scope.get()
        val getLanguageUseCase: GetLanguageUseCase = scope.get()

        // Comes from the contact domain package, so that module must be loaded as well, not only
        // the favorite ones.
        val getContactUserDataUseCase: GetContactUserDataUseCase = scope.get()

        // Named arguments make the order of the resolutions above independent of the constructor's
        // parameter order; detailTracker is passed as tracker.
        return PaginatedFavoriteDetailViewModel(
            getFavoriteUseCase = getFavoriteUseCase,
            getNextFavoriteUseCase = getNextFavoriteUseCase,
            getPreviousFavoriteUseCase = getPreviousFavoriteUseCase,
            getFavoriteDetailListPositionUseCase = getFavoriteDetailListPositionUseCase,
            propertyDetailDomainViewMapper = propertyDetailDomainViewMapper,
            tracker = detailTracker,
            propertyKeyViewDomainMapper = propertyKeyViewDomainMapper,
            contactViewArgumentsMapper = contactViewArgumentsMapper,
            getLanguageUseCase = getLanguageUseCase,
            getContactUserDataUseCase = getContactUserDataUseCase
        )
    }
}
