/*
 * Drives a single property detail screen. onCreate shows loading and asks the consents delegate to
 * show consents. It then shows a login modal only when the modal was never recorded as shown and
 * the user is not logged in. Once consents are answered, the arguments are stored and loadDetail
 * turns them into a request, fetches the detail, maps it with the current locale and contact user
 * info, pushes it to the view and updates advertising segmentation. onUnhandledThrowable overrides
 * the base presenter's hook to pick a not-found or a generic error screen. Subclasses supply
 * typology navigation and the not-found action.
 */
package com.zalsafen.lantevex.property.ui.presenter

import android.content.Intent
import com.fenlelia.lantevex.base.domain.model.UrlDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.properties.domain.usecase.GetLoginModalShownUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SetLoginModalShownUseCase
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.throwable.EmptyArgumentsThrowable
import com.zalsafen.lantevex.property.ui.tracker.SingleDetailTracker
import com.zalsafen.lantevex.property.ui.view.SingleDetailView
import com.zalsafen.lantevex.property.ui.view.model.PropertyArguments
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

abstract class SingleDetailPresenter(private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
                           private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
                           private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
                           private val tracker: SingleDetailTracker,
                           private val consentsPresenterDelegate: ConsentsPresenterDelegate,
                           private val mediaNavigator: MediaNavigator,
                           private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
                           private val getLanguageUseCase: GetLanguageUseCase,
                           private val detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper,
                           private val saitamaLoader: SaitamaLoader,
                           private val getContactUserDataUseCase: GetContactUserDataUseCase,
                           private val getLoginModalShownUseCase: GetLoginModalShownUseCase,
                           private val setLoginModalShownUseCase: SetLoginModalShownUseCase,
                           private val isUserLoggedUseCase: IsUserLoggedUseCase
) : BaseCoroutinesPresenter<SingleDetailView>() {

    /**
     * Set only by onConsentsAnswered. onViewUpdated loads with its own arguments without replacing
     * this, so subclasses reading it still see the arguments given at consent time.
     */
    protected var arguments: PropertyArguments? = null
        private set

    fun onCreate() {

        launch {
            view?.showLoading()

            consentsPresenterDelegate.showConsents(view)

            // When the modal is already recorded as shown, the coroutine simply ends and the login
            // check is skipped. Otherwise the modal appears only for users who are not logged in.
            val shown = getLoginModalShownUseCase.execute()
            if (shown) {
                return@launch
            } else {
                if (!isUserLoggedUseCase.userIsLogged()) {
                    view?.showLoginModal()
                }
            }
        }
    }

    /**
     * Persisting the shown flag here is what makes later onCreate calls skip the modal.
     */
    fun onLoginModalShown() {
        launch {
            setLoginModalShownUseCase.execute()
            tracker.trackLoginModalShown()
        }
    }

    /**
     * Every call tracks a view, but only FromUrl arguments are also tracked as a deep link. Empty
     * arguments are still stored and passed on to loadDetail.
     */
    fun onConsentsAnswered(arguments: PropertyArguments){
        tracker.trackViewed()
        this.arguments = arguments
        when(arguments) {
            is PropertyArguments.Standard,
            PropertyArguments.Empty -> {
            }
            is PropertyArguments.FromUrl -> tracker.trackDeepLink(arguments)
        }
        loadDetail(arguments)
    }

    /**
     * Unlike onConsentsAnswered, this neither stores the arguments nor tracks deep links.
     */
    fun onViewUpdated(arguments: PropertyArguments){
        tracker.trackViewed()

        loadDetail(arguments)
    }

    fun loadDetail(arguments: PropertyArguments) {
        launch {
            val propertyRequest = arguments.toPropertyRequest()
            val propertyDetailViewModel = getSinglePropertyDetailUseCase.execute(propertyRequest)
            tracker.trackGetDetail(propertyDetailViewModel)

            // The second mapper argument is always an empty string. Locale and contact user info
            // are fetched anew on each load, and only after the detail request has returned.
            val data =
                propertyDetailDomainViewMapper.map(
                    propertyDetailViewModel,
                    "",
                    getLanguageUseCase.load().localeId,
                    getContactUserDataUseCase.getContactUserInfo(
                        InformationType.STANDARD
                    )
                )

            view?.updateDetailData(data)

            updateAdvertisingSegmentation(propertyDetailViewModel)

        }
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // Only the cause is inspected, not the throwable itself. An ErrorPropertyNotFoundThrowable
        // that arrives unwrapped therefore gets the generic detail error.
        when (throwable.cause) {
            is ErrorPropertyNotFoundThrowable -> {
                view?.showNotFoundError()
            }
            else -> {
                view?.showDetailError()
            }
        }
    }

    private fun PropertyArguments.toPropertyRequest() =
        when (this) {
            is PropertyArguments.FromUrl -> PropertyRequestDomainModel.Url(UrlDomainModel(url.value))
            is PropertyArguments.Standard -> PropertyRequestDomainModel.Standard(
                propertyKeyViewDomainMapper.map(propertyKeyPresentationModel)
            )
            // Empty arguments cannot form a request, so loadDetail fails inside its coroutine by
            // throwing here.
            PropertyArguments.Empty -> throw EmptyArgumentsThrowable()
        }


    fun showSelectedTypologyDescriptionPlan(url: String, contactBar: ContactBarPresentationModel) {
        tracker.trackTypologyDescriptionPlanClick()
        val fragmentData = contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD)
        // Opens the gallery with a one-element list holding the plan URL, starting at index 0. The
        // contact bar is mapped with NO_PHOTO_STANDARD rather than the STANDARD type used for the
        // detail.
        mediaNavigator.goToGallery(fragmentData, 0, listOf(url), true)
    }

    abstract fun showSelectedTypologyDetail(propertyId: String)

    /**
     * Maps the detail's datalayer and purchase type into segmentation data for the advertising
     * loader. This runs after the view has received the detail data.
     */
    private fun updateAdvertisingSegmentation(propertyDetailViewModel: PropertyDetailDomainModel) {
        saitamaLoader.updateSegmentation(
            detailAdvertisingDataLayerMapper.map(
                propertyDetailViewModel.datalayer,
                propertyDetailViewModel.purchaseType))
    }

    abstract fun onNotFoundPress(intent: Intent?)
}
