/*
 * Drives a property detail screen for one agency: it loads the current, previous or next property
 * through use cases, keeps the last loaded model, tracks views, and reports everything to the view
 * as side effects. onViewShown has to run before any load because it sets clientId, which every
 * fetch reads. It can also store a list index first, so the fetch that follows reads that item.
 * Each fetch emits OnLoading, fetches the model, caches and tracks it, then maps it with the
 * locale and contact info into OnUpdateDetailData. Any failure along the way is logged and becomes
 * OnError.
 */
package com.zalsafen.lantevex.property.view.viewmodels

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyListPositionUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetNextAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetPreviousAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.SetCurrentAgencyPropertyIndexUseCase
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.tracker.AgencyPropertyDetailTracker
import timber.log.Timber

class AgencyPropertyDetailViewModel(
    private val getAgencyPropertyListPositionUseCase: GetAgencyPropertyListPositionUseCase,
    private val getAgencyPropertyUseCase: GetAgencyPropertyUseCase,
    private val getNextAgencyPropertyUseCase: GetNextAgencyPropertyUseCase,
    private val getPreviousAgencyPropertyUseCase: GetPreviousAgencyPropertyUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: AgencyPropertyDetailTracker,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val setCurrentAgencyPropertyIndexUseCase: SetCurrentAgencyPropertyIndexUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseViewModel<Nothing, AgencyPropertyDetailSideEffect, Nothing>() {

    /**
     * Set only by onViewShown. If a fetch reads it before that, the access throws inside the
     * fetch's try block, so it ends as OnError.
     */
    lateinit var clientId: String
    /**
     * Holds the last model from any successful fetch, whether current, previous or next. A later
     * onViewShown on the same instance then only re-tracks it instead of fetching again.
     */
    private var agencyPropertyLoaded: PropertyDetailDomainModel? = null

    fun onCreate() {
        emitSideEffect(AgencyPropertyDetailSideEffect.OnLoading)
    }

    fun onViewShown(clientId: String, propertyIndex: Int? = null) {
        this.clientId = clientId
        // The index is stored before getDetail runs, so the fetch reads that item. A null index
        // leaves whatever index is already stored.
        propertyIndex?.let {
            setCurrentAgencyPropertyIndexUseCase.setAgencyPropertyIndex(PropertiesIndex.Item(it))
        }

        tracker.trackPropertyDetailViewed()
        // Only an empty cache triggers a fetch. A cached model is tracked again without being
        // reloaded.
        agencyPropertyLoaded?.let { tracker.trackDetail(it) } ?: getDetail()
    }

    /**
     * Unlike onViewShown, this always fetches again, even when a model is cached.
     */
    fun onViewUpdated() {
        tracker.trackPropertyDetailViewed()
        getDetail()
    }

    fun getPreviousDetail() {
        launch {
            try {
                emitSideEffect(AgencyPropertyDetailSideEffect.OnLoading)
                val propertyDomainModel = getPreviousAgencyPropertyUseCase.getAgencyProperty(AgencyIdDomainModel(clientId))
                // The view is tracked only after the fetch succeeds, so a failed fetch tracks
                // nothing. The cache is set before mapping: if loading the language or contact
                // info then fails, the view gets OnError while this model stays cached.
                tracker.trackPropertyDetailViewed()
                agencyPropertyLoaded = propertyDomainModel
                tracker.trackPreviousProperty(propertyDomainModel)

                emitSideEffect(
                    AgencyPropertyDetailSideEffect.OnUpdateDetailData(
                        propertyDetailDomainViewMapper.map(
                            propertyDomainModel,
                            locale = getLanguageUseCase.load().localeId,
                            contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                        )
                    )
                )
            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    fun getNextDetail() {
        launch {
            try {
                emitSideEffect(AgencyPropertyDetailSideEffect.OnLoading)
                val propertyDomainModel = getNextAgencyPropertyUseCase.getAgencyProperty(AgencyIdDomainModel(clientId))
                // Same order as getPreviousDetail: fetch, then track, cache, track the move, and
                // map last.
                tracker.trackPropertyDetailViewed()
                agencyPropertyLoaded = propertyDomainModel
                tracker.trackNextProperty(propertyDomainModel)

                emitSideEffect(
                    AgencyPropertyDetailSideEffect.OnUpdateDetailData(
                        propertyDetailDomainViewMapper.map(
                            propertyDomainModel,
                            locale = getLanguageUseCase.load().localeId,
                            contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                        )
                    )
                )
            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    fun onMenuShown() {
        // Runs synchronously with no launch and no try, so an exception here does not go through
        // showErrorView.
        val propertyListPosition = getAgencyPropertyListPositionUseCase.getPropertyListPosition()
        emitSideEffect(
            AgencyPropertyDetailSideEffect.OnShowPropertyListPosition(
                propertyListPosition.currentIndex,
                propertyListPosition.totalRows
            )
        )
    }

    fun onNotFoundPressed() {
        emitSideEffect(AgencyPropertyDetailSideEffect.NavToProperties)
    }

    /**
     * Whatever the base handler rethrows is caught here, logged and turned into OnError instead of
     * escaping.
     */
    override suspend fun handleThrowable(throwable: Throwable) {
        try {
            super.handleThrowable(throwable)
        } catch (throwable: Throwable) {
            showErrorView(throwable)
        }
    }

    private fun getDetail() {
        launch {
            try {
                emitSideEffect(AgencyPropertyDetailSideEffect.OnLoading)
                // In this path the callers do the view tracking, and this method records only the
                // detail.
                val propertyDomainModel = getAgencyPropertyUseCase.getAgencyProperty(AgencyIdDomainModel(clientId))
                agencyPropertyLoaded = propertyDomainModel
                tracker.trackDetail(propertyDomainModel)
                emitSideEffect(
                    AgencyPropertyDetailSideEffect.OnUpdateDetailData(
                        propertyDetailDomainViewMapper.map(
                            propertyDomainModel,
                            locale = getLanguageUseCase.load().localeId,
                            contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                        )
                    )
                )
            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    /**
     * The throwable is only logged. OnError carries none of its content to the view.
     */
    private fun showErrorView(throwable: Throwable) {
        Timber.e(throwable)
        emitSideEffect(AgencyPropertyDetailSideEffect.OnError)
    }
}
