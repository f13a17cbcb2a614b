/*
 * Drives the screen where a user sets a password after a contact and is then routed onward. A
 * submitted password is checked locally, then saved for the logged-in user inside coroutines
 * launched on the presenter, with tracking events and loading, success or error states pushed to
 * the nullable view. When the success state is dismissed, sale ads that are neither premium nor
 * advanced are checked for duplicate ads, which the view shows if any come back. Other outcomes go
 * to suggested properties through the navigator, or end the flow when the property key or purchase
 * type is missing.
 */
package com.zalsafen.lantevex.contact.view.installed.presenter

import arrow.core.Either
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.fenlelia.lantevex.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.base.installed.domain.usecase.UpdatePasswordAfterContactUseCase
import com.zalsafen.lantevex.contact.view.installed.tracker.LoginAfterContactTracker
import com.zalsafen.lantevex.contact.view.installed.ui.LoginAfterContactView
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class LoginAfterContactPresenter(
    private val updatePasswordAfterContactUseCase: UpdatePasswordAfterContactUseCase,
    private val loginAfterContactNavigator: LoginAfterContactNavigator,
    private val tracker: LoginAfterContactTracker,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val duplicateContactsDomainArgumentsMapper: DuplicateContactsDomainArgumentsMapper
) : BaseCoroutinesPresenter<LoginAfterContactView>() {

    fun onViewShowed() {
        tracker.trackViewed()
    }

    fun onUpdatePassword(password: String) {
        launch {
            view?.showLoading()
            // Loading is shown before validation, so the invalid path must hide it again before
            // showing the error.
            if (!validateNewPassword(password)) {
                tracker.trackInvalidPassword()
                view?.hideLoading()
                view?.showInvalidPasswordError()
            } else {
                try {
                    // A failure to read the logged-in user is caught here and gets the same
                    // tracking and error display as a failed update.
                    val userLogged = getUserLoggedUseCase.getUserLogged()
                    updateUserLoggedPassword(userLogged, password)
                } catch (e: Throwable) {
                    onPasswordUpdatedError(e)
                }
            }
        }
    }

    /**
     * Runs in its own launched coroutine, so its failures are caught by this inner try rather than
     * by the caller's try block.
     */
    private fun updateUserLoggedPassword(userLogged: UserLogged, password: String) {
        launch {
            try {
                updatePasswordAfterContactUseCase.updatePassword(userLogged, password)
                // The tracked success carries the user id taken from the same logged-in user whose
                // password was updated.
                onPasswordUpdatedSuccessfully(userLogged.userId)
            } catch (e: Throwable) {
                onPasswordUpdatedError(e)
            }
        }
    }

    private fun onPasswordUpdatedSuccessfully(userId: String) {
        tracker.trackUpdatePasswordSuccess(userId)
        view?.hideLoading()
        view?.onUpdatePasswordSuccessfully()
    }

    fun onDismissPasswordUpdated(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        view?.showLoading()
        // Premium or advanced ads skip the duplicate check and keep their flags. A null key has a
        // null offer type, which is not Sale, so it also goes straight to suggested properties and
        // then completes the flow. Only non-premium, non-advanced sale ads reach the duplicate
        // lookup.
        if (isPremiumAd || isAdvancedAd || propertyKeyPresentationModel?.offerType !is OfferType.Sale) {
            goToSuggestedProperties(
                propertyKeyPresentationModel,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        } else {
            getDuplicateAds(propertyKeyPresentationModel, purchaseType, originPageType)
        }
    }

    private fun getDuplicateAds(
        propertyKey: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        originTrackingPageType: PageType
    ) {
        launch {
            // Without a property id there is nothing to look up, so the flow continues without a
            // key. The false flags match the only way this method is reached.
            if (propertyKey?.propertyId == null) {
                goToSuggestedProperties(null, purchaseType, false, false, originTrackingPageType)
                return@launch
            }
            when (val result = getDuplicateAdsUseCase.getDuplicateAds(propertyKey.propertyId!!)) {
                is Either.Left -> {
                    // A failed lookup falls back to suggested properties without showing any
                    // error.
                    goToSuggestedProperties(propertyKey, purchaseType, false, false, originTrackingPageType)
                }
                is Either.Right -> {
                    view?.hideLoading()
                    val adsFinalList = result.value
                    if (adsFinalList.isNotEmpty()) {
                        val model =
                            duplicateContactsDomainArgumentsMapper.map(
                                adsFinalList
                            )
                        view?.showDuplicatesAfterContact(model)
                    } else {
                        goToSuggestedProperties(propertyKey, purchaseType, false, false, originTrackingPageType)
                    }
                }
            }
        }
    }

    private fun onPasswordUpdatedError(throwable: Throwable) {
        tracker.trackUpdatePasswordError()
        view?.hideLoading()
        // Only lost network connections get the internet message; every other throwable shows the
        // generic error.
        if (throwable is ApiError.ErrorNetworkConnectionThrowable) {
            view?.showInternetError()
        } else {
            view?.showGenericError()
        }
    }

    private fun validateNewPassword(password: String): Boolean {
        // Accepts seven or more characters, so "abcdef" (6) is rejected and "abcdefg" (7) passes.
        return password.isNotEmpty() && password.length >= 7
    }

    private fun goToSuggestedProperties(
        propertyKey: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originTrackingPageType: PageType
    ) {
        view?.hideLoading()
        // Navigation needs both the key and the purchase type; if either is null the view is told
        // the flow is complete instead.
        if (propertyKey == null || purchaseType == null) {
            view?.onLoginAfterContactCompleted()
        } else {
            loginAfterContactNavigator.goToSuggestedProperties(
                propertyKey,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originTrackingPageType
            )
        }
    }
}
