/*
 * Holds the collaborators for the map's property detail screen and turns failures that nothing
 * else handled into one of two error states on the DetailView. The choice depends on the
 * throwable's cause, not on the throwable itself.
 */
package com.zalsafen.lantevex.map.view.presenter

import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.map.view.tracker.MapPropertyDetailTracker
import com.zalsafen.lantevex.navigation.map.MapPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigator
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyViewRequestDomainMapper

class MapPropertyDetailPresenter(
    private val getPropertyUseCase: GetPropertyUseCase,
    private val propertyViewRequestDomainMapper: PropertyViewRequestDomainMapper,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: MapPropertyDetailTracker,
    private val mapPropertyDetailNavigator: MapPropertyDetailNavigator,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val propertyDetailNavigator: PropertyDetailNavigator,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseCoroutinesPresenter<DetailView>() {

    override fun onUnhandledThrowable(throwable: Throwable) {
        // A not-found error is matched only when it arrives as the cause of another throwable.
        // When it is thrown directly, its own cause is checked instead, which usually sends it to
        // the generic branch.
        when (throwable.cause) {
            is ErrorPropertyNotFoundThrowable -> {
                // The ?. call skips the work when no view is attached. The error is then not kept
                // to show later.
                view?.showNotFoundError()
            }
            else -> {
                // A null cause also lands here, so any failure with no cause shows the generic
                // detail error.
                view?.showDetailError()
            }
        }
    }
}
