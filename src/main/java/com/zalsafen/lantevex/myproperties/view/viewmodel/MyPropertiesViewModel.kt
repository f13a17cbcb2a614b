/*
 * Drives the user's own listings screen. It loads listings through the use cases, maps them to UI
 * models and emits either an empty or a populated state, while login problems and removal failures
 * go out as one-shot side effects. Taps become tracker calls and navigator routes. Removal goes
 * through the remove use case and, on success, re-runs the same load so the screen refreshes.
 * onViewShown is the entry point that loads the list and records the screen view.
 */
package com.zalsafen.lantevex.myproperties.view.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertiesUseCase
import com.zalsafen.lantevex.myProperties.domain.usecase.RemoveMyPropertyUseCase
import com.zalsafen.lantevex.myproperties.MyPropertiesTracker
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyDomainViewMapper
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.Draft
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

class MyPropertiesViewModel(
    private val getMyPropertiesUseCase: GetMyPropertiesUseCase,
    private val removeMyPropertyUseCase: RemoveMyPropertyUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val myPropertiesTracker: MyPropertiesTracker,
    private val domainViewMapper: MyPropertyDomainViewMapper,
    private val myPropertiesNavigator: MyPropertiesNavigator
) : BaseViewModel<Nothing, MyPropertiesSideEffect, MyPropertiesState>() {

    fun onViewShown() {
        launch {
            getMyProperties {
                myPropertiesTracker.trackMyPropertiesViewed()
            }
        }
    }

    /**
     * Checks login first: a false result or a UserNoLoggedThrowable sends GoToAuth and stops
     * before any load. An IllegalStateException while loading or mapping is only logged, so no new
     * state is emitted. Other exception types are not caught here.
     */
    private fun getMyProperties(onSuccessAction: () -> Unit = {}) {
        launch {
            try {
                if (!isUserLoggedUseCase.userIsLogged()) {
                    emitSideEffect(MyPropertiesSideEffect.GoToAuth)
                    return@launch
                }
            } catch (throwable: UserNoLoggedThrowable) {
                Timber.e(throwable)
                emitSideEffect(MyPropertiesSideEffect.GoToAuth)
                return@launch
            }
            try {
                getMyPropertiesUseCase
                    .getMyProperties()
                    .let { myPropertiesDomain ->
                        domainViewMapper
                            .map(myPropertiesDomain)
                            .let { myPropertiesUiModel ->

                                val state = if (myPropertiesUiModel.isEmpty()) {
                                    MyPropertiesState.Empty
                                } else {
                                    MyPropertiesState.MyProperties(myPropertiesUiModel)
                                }
                                // The state is emitted before the draft check and onSuccessAction,
                                // so tracking runs only after a state was produced. A reload after
                                // deletion passes the empty default action and so records no view.
                                emitSuccess(state)
                                checkForDrafts(myPropertiesUiModel)
                                onSuccessAction()
                            }

                    }
            } catch (exception: IllegalStateException) {
                Timber.e(exception)
            } catch (throwable: UserNoLoggedThrowable) {
                Timber.e(throwable)
                emitSideEffect(MyPropertiesSideEffect.GoToAuth)
            }
        }
    }

    /**
     * Fires the draft-shown event once per load, not once per draft. A list of three items with
     * two Draft entries gives a count of 2 and one tracker call; a list with no drafts gives no
     * call.
     */
    private fun checkForDrafts(myPropertiesUiModel: List<MyPropertyUiModel>) {
        myPropertiesUiModel.count {
            it is Draft
        }.let {
            if (it > 0) {
                myPropertiesTracker.trackDraftEditButtonShowed()
            }
        }
    }

    fun onPublishAdButtonPressed(openClickSource: EventPta.OpenClickSource) {
        // The click is tracked only when the source string has characters; navigation to ad
        // insertion happens either way.
        if (openClickSource.source.isNotEmpty()) {
            myPropertiesTracker.trackPtaButtonClicked(openClickSource)
        }
        myPropertiesNavigator.goToInsertAd()
    }

    fun onUserSupportLinkPressed() {
        myPropertiesNavigator.goToFAQs()
    }

    fun onOnlineValuationPressed() {
        myPropertiesTracker.trackOnlineValuationClicked()
        myPropertiesNavigator.goToOnlineValuation()
    }

    fun onExitEvent() {
        emitSideEffect(MyPropertiesSideEffect.Exit)
    }

    fun onAdPressed(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        myPropertiesNavigator.goToPropertyDetail(
            propertyKeyPresentationModel
        )
    }

    fun onDraftPressed() {
        myPropertiesTracker.trackDraftEditButtonClicked()
        myPropertiesNavigator.goToInsertAdWithDraft()
    }

    fun onAdEditPressed(propertyId: String) {
        myPropertiesNavigator.goToEditPropertyAd(propertyId)
    }

    /**
     * Only records that the deletion confirmation was viewed; the removal itself happens in
     * onRemoveProperty.
     */
    fun onAdDeleteClicked() {
        myPropertiesTracker.trackAdDeletionConfirmationViewed()
    }

    /**
     * Right means the removal succeeded, which triggers a reload and a deletion event. Left shows
     * the error side effect and records a generic error. The list is never edited locally.
     */
    fun onRemoveProperty(propertyId: String, transaction: OfferType) {
        launch {
            when (val either = removeMyPropertyUseCase.removeMyProperty(propertyId)) {
                is Either.Right -> showRemoveAccountPropertySuccess(propertyId, transaction)
                is Either.Left -> showRemoveAccountPropertyError()
            }
        }
    }

    private fun showRemoveAccountPropertySuccess(propertyId: String, transaction: OfferType) {
        getMyProperties()
        // The offer type is reported by its trackingName alongside the removed id.
        myPropertiesTracker.trackAdDeleted(propertyId, transaction.trackingName)
    }

    private fun showRemoveAccountPropertyError() {
        emitSideEffect(MyPropertiesSideEffect.RemovePropertyError)
        myPropertiesTracker.trackGenericError()
    }

    fun onInsurancePromoClicked() {
        myPropertiesNavigator.goToInsurancePromo()
    }
}
