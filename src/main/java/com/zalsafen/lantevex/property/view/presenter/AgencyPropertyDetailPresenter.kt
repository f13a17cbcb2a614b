/*
 * Presents the detail screen for one property in an agency's list and lets the user step to the
 * previous or next entry. Each of the three loaders fetches a domain detail keyed by the stored
 * client id and caches it. It then maps the detail with the current locale and the standard
 * contact data and pushes the result to the view. Analytics calls surround every load, and any
 * failure is routed to a network or generic error screen. onViewShown must run first, since it
 * sets the client id every loader reads.
 */
package com.zalsafen.lantevex.property.view.presenter

import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyListPositionUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetNextAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetPreviousAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.SetCurrentAgencyPropertyIndexUseCase
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertyDetailNavigator
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.presenter.PaginatedDetailPresenter
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.tracker.AgencyPropertyDetailTracker

class AgencyPropertyDetailPresenter(
    private val getAgencyPropertyListPositionUseCase: GetAgencyPropertyListPositionUseCase,
    private val getAgencyPropertyUseCase: GetAgencyPropertyUseCase,
    private val getNextAgencyPropertyUseCase: GetNextAgencyPropertyUseCase,
    private val getPreviousAgencyPropertyUseCase: GetPreviousAgencyPropertyUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: AgencyPropertyDetailTracker,
    private val navigator: AgencyPropertyDetailNavigator,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val setCurrentAgencyPropertyIndexUseCase: SetCurrentAgencyPropertyIndexUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseCoroutinesPresenter<DetailView>(), PaginatedDetailPresenter {

    /**
     * Read inside each loader's try block, so loading before onViewShown throws
     * UninitializedPropertyAccessException, which is caught and shown as the generic detail error.
     */
    lateinit var clientId: String
    /**
     * Last detail fetched by any loader. It is null until the first successful fetch, and
     * onViewShown uses it to decide whether to fetch again.
     */
    private var agencyPropertyLoaded: PropertyDetailDomainModel? = null

    fun onCreate() {
        view?.showLoading()
    }

    fun onViewShown(clientId: String, propertyIndex: Int) {
        this.clientId = clientId

        // Runs on every show, including when the cached detail is reused and no request is made.
        setCurrentAgencyPropertyIndexUseCase.setAgencyPropertyIndex(
            PropertiesIndex.Item(
                propertyIndex
            )
        )

        tracker.trackPropertyDetailViewed()

        // A cached detail is only re-tracked and not re-fetched. Otherwise getDetail tracks it
        // after loading, so each show reports the detail exactly once.
        if (agencyPropertyLoaded == null) {
            getDetail()
        } else {
            agencyPropertyLoaded?.let {
                tracker.trackDetail(it)
            }
        }
    }

    /**
     * Always reloads, bypassing the cache that onViewShown respects.
     */
    fun onViewUpdated() {
        tracker.trackPropertyDetailViewed()

        getDetail()
    }

    private fun getDetail() {
        // Every exception inside this block, including those from the language and contact
        // lookups, ends in showErrorView rather than escaping the coroutine.
        launch {
            try {
                val propertyDetail = getAgencyPropertyUseCase.getAgencyProperty(
                    AgencyIdDomainModel(clientId)
                )
                // Cached before mapping. If the mapping inputs fail afterwards, the view shows an
                // error while the cache still holds this detail, so a later onViewShown will not
                // fetch it again.
                agencyPropertyLoaded = propertyDetail

                tracker.trackDetail(propertyDetail)

                // The second argument is always null here, and contact data is always requested as
                // InformationType.STANDARD.
                val propertyDetailViewModel = propertyDetailDomainViewMapper.map(
                    propertyDetail,
                    null,
                    getLanguageUseCase.load().localeId,
                    getContactUserDataUseCase.getContactUserInfo(
                        InformationType.STANDARD
                    )
                )

                view?.updateDetailData(propertyDetailViewModel)

            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    override fun getPreviousDetail() {
        launch {
            try {
                val propertyDetail = getPreviousAgencyPropertyUseCase.getAgencyProperty(
                    AgencyIdDomainModel(clientId)
                )

                // Unlike getDetail, the viewed event is sent here after a successful fetch and
                // before caching, followed by a direction-specific event.
                tracker.trackPropertyDetailViewed()

                agencyPropertyLoaded = propertyDetail

                tracker.trackPreviousProperty(propertyDetail)

                val propertyDetailViewModel = propertyDetailDomainViewMapper.map(
                    propertyDetail,
                    null,
                    getLanguageUseCase.load().localeId,
                    getContactUserDataUseCase.getContactUserInfo(
                        InformationType.STANDARD
                    )
                )

                view?.updateDetailData(propertyDetailViewModel)

            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    override fun getNextDetail() {
        launch {
            try {
                val propertyDetail = getNextAgencyPropertyUseCase.getAgencyProperty(
                    AgencyIdDomainModel(clientId)
                )

                // Same sequence as getPreviousDetail, differing only in the use case and in
                // sending trackNextProperty.
                tracker.trackPropertyDetailViewed()

                agencyPropertyLoaded = propertyDetail

                tracker.trackNextProperty(propertyDetail)

                val propertyDetailViewModel = propertyDetailDomainViewMapper.map(
                    propertyDetail,
                    null,
                    getLanguageUseCase.load().localeId,
                    getContactUserDataUseCase.getContactUserInfo(
                        InformationType.STANDARD
                    )
                )

                view?.updateDetailData(propertyDetailViewModel)

            } catch (throwable: Throwable) {
                showErrorView(throwable)
            }
        }
    }

    /**
     * Only ApiError.ErrorNetworkConnectionThrowable shows the internet error. Every other
     * throwable, including API errors of other kinds, shows the generic detail error.
     */
    private fun showErrorView(throwable: Throwable) {
        with(throwable) {
            if (this is ApiError.ErrorNetworkConnectionThrowable) {
                view?.showInternetError()
            } else {
                view?.showDetailError()
            }
        }
    }

    fun onMenuShown() {
        // Runs synchronously, outside any coroutine and without a try block, so a failure here is
        // not routed to showErrorView.
        val propertyListPosition = getAgencyPropertyListPositionUseCase.getPropertyListPosition()
        view?.showPropertyListPosition(
            propertyListPosition.currentIndex,
            propertyListPosition.totalRows
        )
    }

    fun onNotFoundPressed() {
        // Leaves the detail screen for the property list.
        navigator.goToProperties()
    }

    /**
     * Applies the same network-versus-generic classification to throwables the base presenter
     * reports as unhandled.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        showErrorView(throwable)
    }
}
