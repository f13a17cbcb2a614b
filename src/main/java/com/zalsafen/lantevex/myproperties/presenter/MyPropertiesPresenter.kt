/*
 * Drives the list of the signed-in user's own ads. When the view appears it checks login, then
 * loads the properties and maps them into view models, or shows a not-logged state. Rendering puts
 * a pluralized count header first. Removal, errors and navigation each update the nullable view,
 * report to the tracker or hand off to the navigator. Loading is shown before each request and
 * hidden on every success and error path handled here.
 */
package com.zalsafen.lantevex.myproperties.presenter

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertiesUseCase
import com.zalsafen.lantevex.myProperties.domain.usecase.RemoveMyPropertyUseCase
import com.zalsafen.lantevex.myproperties.MyPropertiesTracker
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.view.MyPropertiesView
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyDomainViewMapper
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesHeaderViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesViewModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class MyPropertiesPresenter(
    private val getMyPropertiesUseCase: GetMyPropertiesUseCase,
    private val removeMyPropertyUseCase: RemoveMyPropertyUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val myPropertiesTracker: MyPropertiesTracker,
    private val stringProvider: StringProvider,
    private val domainViewMapper: MyPropertyDomainViewMapper,
    private val myPropertiesNavigator: MyPropertiesNavigator
) : BaseRxPresenter<MyPropertiesView>() {

    fun onViewShown() {

        // Login is checked first, and the property fetch only starts in the logged-in branch, so a
        // signed-out user never triggers the request.
        execute(isUserLoggedUseCase.userIsLoggedRx(), { isLogged ->

            if (!isLogged){

                view?.renderNotLoggedView()

            }else {

                view?.showLoading()

                // Mapping happens inside the stream, so renderAccountProperties receives view
                // models. Failures go to showError with manageError as the custom handler, which
                // bypasses the removal-failure fallback.
                execute(
                    getMyPropertiesUseCase.getMyPropertiesRx().map {
                        domainViewMapper.map(it)
                    },
                    {
                        renderAccountProperties(it)
                    },
                    { throwable ->
                        showError(throwable) { manageError(throwable) }
                    }
                )

                // The viewed event sits outside the fetch callbacks, so it is tracked on each
                // logged-in showing whatever the fetch outcome.
                myPropertiesTracker.trackMyPropertiesViewed()

            }

        })

    }

    internal fun renderAccountProperties(propertiesList: List<MyPropertiesViewModel>) {
        view?.hideLoading()
        // For three properties the header uses the plural counter with quantity 3 and the rendered
        // list has four items, header first. An empty list renders the empty state with no header.
        if (propertiesList.isNotEmpty()) {
            val views = arrayListOf<MyPropertiesViewModel>()
            views.add(
                MyPropertiesHeaderViewModel(stringProvider.getQuantityString(
                    R.plurals.my_properties_header_ads_counter,
                    propertiesList.size,
                    propertiesList.size
                ))
            )
            views.addAll(propertiesList)
            view?.renderData(views)
        } else {
            view?.renderEmptyData()
        }
    }

    fun onRemoveProperty(propertyId: String, transaction: OfferType) {
        view?.showLoading()
        // Only a success callback is passed here. Success hides loading, notifies the view and
        // tracks the deletion with the offer type's tracking name.
        execute(
            removeMyPropertyUseCase.removeMyPropertyRx(propertyId),
            {
                showRemoveAccountPropertySuccess(propertyId, transaction)
            }
        )
    }

    private fun showRemoveAccountPropertySuccess(propertyId: String, transaction: OfferType) {
        view?.hideLoading()
        view?.propertyDeleted()
        myPropertiesTracker.trackAdDeleted(propertyId, transaction.trackingName)
    }

    override fun showError(throwable: Throwable, customError: (() -> Unit)?) {
        // Any showError call without its own handler is treated as a failed removal: loading is
        // hidden, the deletion error is shown and a generic error is tracked.
        super.showError(throwable, customError ?: { showRemoveAccountPropertyError() })
    }

    private fun showRemoveAccountPropertyError() {
        view?.hideLoading()
        view?.propertyDeletedError()
        myPropertiesTracker.trackGenericError()
    }

    internal fun manageError(throwable: Throwable) {
        // Loading is hidden before the dispatch, so every error kind clears it.
        // NoMoreDataThrowable stops there, an unauthorized response switches to the not-logged
        // view, and anything else shows and tracks a generic error.
        view?.hideLoading()
        when (throwable) {
            is NoMoreDataThrowable -> {
                // do nothing
            }
            is ApiError.ClientError4XX.UnauthorizedError -> {
                view?.renderNotLoggedView()
            }
            else -> {
                view?.showGenericError()
                myPropertiesTracker.trackGenericError()
            }
        }
    }

    fun onAdPressed(propertyKeyViewModel: PropertyKeyViewModel) {
        myPropertiesNavigator.goToPropertyDetail(propertyKeyViewModel)
    }

    fun onAdEditPressed(propertyId: String) {
        myPropertiesNavigator.goToEditPropertyAd(propertyId)
    }

    /**
     * Only records that the delete confirmation was viewed; the deletion itself runs through
     * onRemoveProperty.
     */
    fun onAdDeleteClicked() {
        myPropertiesTracker.trackAdDeletionConfirmationViewed()
    }

    fun onEmptyViewCtaButtonPressed() {
        myPropertiesNavigator.goToInsertAd()
    }

}
