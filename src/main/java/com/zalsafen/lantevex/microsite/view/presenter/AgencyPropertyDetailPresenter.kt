/*
 * Shows one agency property at a time, loaded by client id, and lets the user step to the previous
 * or next one. Each of the three loads runs in a coroutine from the base presenter, stores its
 * result as the last loaded model, reports it to the tracker, and then maps it with the current
 * language and standard contact data for the view. Any failure goes to one error method, which
 * picks the internet error or the generic detail error. onViewShown must run before any load,
 * because it is what sets clientId.
 */
package com.zalsafen.lantevex.microsite.view.presenter

import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyListPositionUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetNextAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetPreviousAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.view.tracker.AgencyPropertyDetailTracker
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertyDetailNavigator
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.presenter.PaginatedDetailPresenter
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper

class AgencyPropertyDetailPresenter(
    private val getAgencyPropertyListPositionUseCase: GetAgencyPropertyListPositionUseCase,
    private val getAgencyPropertyUseCase: GetAgencyPropertyUseCase,
    private val getNextAgencyPropertyUseCase: GetNextAgencyPropertyUseCase,
    private val getPreviousAgencyPropertyUseCase: GetPreviousAgencyPropertyUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: AgencyPropertyDetailTracker,
    private val navigator: AgencyPropertyDetailNavigator,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseCoroutinesPresenter<DetailView>(), PaginatedDetailPresenter {

    /**
     * Set only in onViewShown and read by every load inside its coroutine, so onViewShown has to
     * come before onViewUpdated, getPreviousDetail or getNextDetail.
     */
    lateinit var clientId: String

    /**
     * Last model shown by any load path, including paging; while it is non-null, onViewShown
     * re-tracks it instead of fetching again.
     */
    private var agencyPropertyLoaded: PropertyDetailDomainModel? = null

    fun onCreate() {
        view?.showLoading()
    }

    fun onViewShown(clientId: String) {
        this.clientId = clientId

        tracker.trackPropertyDetailViewed()

        // Only the first showing fetches; a later showing after a successful load just reports the
        // cached model to the tracker.
        agencyPropertyLoaded?.let {
            tracker.trackDetail(it)
        } ?: run {
            getDetail()
        }
    }

    /**
     * Unlike onViewShown, this always refetches, whether or not a model is cached.
     */
    fun onViewUpdated() {
        tracker.trackPropertyDetailViewed()

        getDetail()
    }

    private fun getDetail() {
        launch {
            try {
                val agencyPropertyDomainModel = getAgencyPropertyUseCase.getAgencyProperty(AgencyIdDomainModel(clientId))
                agencyPropertyLoaded = agencyPropertyDomainModel
                tracker.trackDetail(agencyPropertyDomainModel)
                showDetail(agencyPropertyDomainModel)
            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    /**
     * The same client id is passed as for the plain load, so which property counts as previous is
     * decided by the use case, not here.
     */
    override fun getPreviousDetail() {
        launch {
            try {
                val agencyPropertyDomainModel = getPreviousAgencyPropertyUseCase.getAgencyProperty(AgencyIdDomainModel(clientId))
                // The generic viewed event is tracked only after the fetch succeeds, and before
                // the paging-specific previous event.
                tracker.trackPropertyDetailViewed()
                agencyPropertyLoaded = agencyPropertyDomainModel
                tracker.trackPreviousProperty(agencyPropertyDomainModel)
                showDetail(agencyPropertyDomainModel)
            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    /**
     * Mirrors getPreviousDetail with the next use case and the next-property tracking event.
     */
    override fun getNextDetail() {
        launch {
            try {
                val agencyPropertyDomainModel = getNextAgencyPropertyUseCase.getAgencyProperty(AgencyIdDomainModel(clientId))
                tracker.trackPropertyDetailViewed()
                agencyPropertyLoaded = agencyPropertyDomainModel
                tracker.trackNextProperty(agencyPropertyDomainModel)
                showDetail(agencyPropertyDomainModel)
            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    /**
     * Suspends twice, first for the language and then for contact data, so the view is updated
     * only after both are loaded; the language's localeId becomes the mapper's languageCode.
     */
    private suspend fun showDetail(agencyPropertyDomainModel: PropertyDetailDomainModel) {
        val language = getLanguageUseCase.load()
        val languageCode = language.localeId

        val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)

        // The second mapper parameter keeps its default value
        val propertyDetailViewModel = propertyDetailDomainViewMapper.map(
            agencyPropertyDomainModel,
            languageCode = languageCode,
            contactUserInfo = contactUserInfo
        )
        view?.updateDetailData(propertyDetailViewModel)
    }

    /**
     * Throwables the base presenter does not handle get the same view choice as failed loads.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        showErrorView(throwable)
    }

    private fun showErrorView(throwable: Throwable) {
        // Only ErrorNetworkConnectionThrowable gives the internet error; any other throwable,
        // including other ApiError kinds, gives the detail error.
        if (throwable is ApiError.ErrorNetworkConnectionThrowable) {
            view?.showInternetError()
        } else {
            view?.showDetailError()
        }
    }

    fun onMenuShown() {
        // Runs synchronously on the caller, not in a coroutine; currentIndex and totalRows go to
        // the view unchanged.
        val propertyListPositionDomainModel = getAgencyPropertyListPositionUseCase.getPropertyListPosition()
        view?.showPropertyListPosition(
            propertyListPositionDomainModel.currentIndex,
            propertyListPositionDomainModel.totalRows
        )
    }

    fun onNotFoundPressed() {
        navigator.goToProperties()
    }
}
