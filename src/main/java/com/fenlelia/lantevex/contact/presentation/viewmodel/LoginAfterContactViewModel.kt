/*
 * Drives the screen shown after a contact, where the user sets a new password and then dismisses
 * the modal to move on. A password goes through ordered checks, and only one that passes all of
 * them is saved for the logged-in user. The result of each step is sent as a tracker call plus a
 * side effect. Dismissing the modal emits Loading(true), then either looks up duplicate ads or
 * goes straight to suggested properties. Every fallback ends in goToSuggestedProperties, which
 * clears the loading flag before it navigates or completes.
 */
package com.fenlelia.lantevex.contact.presentation.viewmodel

import com.fenlelia.lantevex.account.ui.components.SPECIAL_CHARACTERS_REGEX
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.fenlelia.lantevex.contact.presentation.tracker.LoginAfterContactTracker
import com.fenlelia.lantevex.contact.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.lantevex.contact.domain.usecase.UpdatePasswordAfterContactUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

/**
 * The state type is Nothing, so the screen learns results only through side effects and the Shown
 * success.
 */
internal class LoginAfterContactViewModel(
    private val updatePasswordAfterContactUseCase: UpdatePasswordAfterContactUseCase,
    private val loginAfterContactNavigator: LoginAfterContactNavigator,
    private val tracker: LoginAfterContactTracker,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val duplicateContactsDomainArgumentsMapper: DuplicateContactsDomainArgumentsMapper
) : BaseViewModel<Nothing, LoginAfterContactSideEffect, LoginAfterContactSuccess>() {

    fun onViewShowed() {
        tracker.trackViewed()
        emitSuccess(LoginAfterContactSuccess.Shown)
    }

    fun onUpdatePassword(password: String) {
        launch {
            // The checks run in this order, and only the first one that fails is reported. For
            // example, "abc" gives InvalidPasswordError alone. "abcdefg" passes the length check
            // and lowercase, then stops at MissingUppercase.
            when {
                !validateNewPassword(password) -> {
                    tracker.trackInvalidPassword()
                    emitSideEffect(LoginAfterContactSideEffect.InvalidPasswordError)
                }
                !password.any { it.isLowerCase() } -> {
                    emitSideEffect(LoginAfterContactSideEffect.MissingLowercase)
                }
                !password.any { it.isUpperCase() } -> {
                    emitSideEffect(LoginAfterContactSideEffect.MissingUppercase)
                }
                !password.any { it.isDigit() } -> {
                    emitSideEffect(LoginAfterContactSideEffect.MissingNumber)
                }
                !SPECIAL_CHARACTERS_REGEX.containsMatchIn(password) -> {
                    emitSideEffect(LoginAfterContactSideEffect.MissingSpecialCharacter)
                }
                else -> {
                    // This runCatching covers getUserLogged and the handoff only.
                    // updateUserLoggedPassword starts its own launch block and handles failures of
                    // the update there.
                    runCatching {
                        val userLogged = getUserLoggedUseCase.getUserLogged()
                        updateUserLoggedPassword(userLogged, password)
                    }.onFailure {
                        onPasswordUpdatedError()
                    }
                }
            }
        }
    }

    private fun updateUserLoggedPassword(userLogged: UserLogged, password: String) {
        launch {
            runCatching {
                updatePasswordAfterContactUseCase.updatePassword(userLogged, password)
                // Success is tracked and emitted only after updatePassword returns without
                // throwing. A throw skips it and reports the error path instead.
                onPasswordUpdatedSuccessfully(userLogged.userId)
            }.onFailure {
                onPasswordUpdatedError()
            }
        }
    }

    private fun onPasswordUpdatedSuccessfully(userId: String) {
        tracker.trackUpdatePasswordSuccess(userId)
        emitSideEffect(LoginAfterContactSideEffect.UpdatePasswordSuccessfully)
    }

    private fun onPasswordUpdatedError() {
        // Both the user lookup failure and the update failure end here, so the tracker cannot tell
        // them apart.
        tracker.trackUpdatePasswordError()
        emitSideEffect(LoginAfterContactSideEffect.UpdatePasswordError)
    }

    private fun validateNewPassword(password: String): Boolean {
        // Seven spaces have length 7 but are blank, so they are rejected here. "Abc12!x" passes
        // this check and moves on to the character-class checks.
        return password.isNotBlank() && password.length >= 7
    }

    fun onDismissModal(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        emitSideEffect(LoginAfterContactSideEffect.Loading(true))
        // Only ads that are neither premium nor advanced and whose offer type is Sale trigger the
        // lookup. A null model makes the is-check false, so it goes to suggested properties.
        val shouldLaunchDuplicateAds = !isPremiumAd &&
            !isAdvancedAd &&
            (propertyKeyPresentationModel?.offerType) is OfferType.Sale

        if (shouldLaunchDuplicateAds) {
            getDuplicateAds(propertyKeyPresentationModel, purchaseType, originPageType)
        } else {
            goToSuggestedProperties(
                propertyKeyPresentationModel,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        }
    }

    private fun getDuplicateAds(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        originPageType: PageType
    ) {
        launch {
            val propertyId = propertyKeyPresentationModel?.propertyId
            // Without a property id no lookup is made. Passing null means goToSuggestedProperties
            // emits LoginAfterContactCompleted instead of navigating. The false flags match, since
            // this path runs only when both flags were false.
            if (propertyId == null) {
                goToSuggestedProperties(
                    null,
                    purchaseType,
                    false,
                    false,
                    originPageType
                )
                return@launch
            }
            // An error (Left) and a null or empty result both fall back to suggested properties.
            // Only a non-empty list is mapped and shown.
            getDuplicateAdsUseCase.getDuplicateAds(propertyId = propertyId).fold(
                ifLeft = {
                    goToSuggestedProperties(
                        propertyKeyPresentationModel,
                        purchaseType,
                        false,
                        false,
                        originPageType
                    )
                }, ifRight = { propertyDuplicates ->
                    if (!propertyDuplicates.isNullOrEmpty()) {
                        val model = duplicateContactsDomainArgumentsMapper.map(propertyDuplicates)
                        // This branch does not emit Loading(false), unlike every fallback that
                        // goes through goToSuggestedProperties.
                        emitSideEffect(LoginAfterContactSideEffect.ShowDuplicatedAfterContact(model))
                    } else {
                        goToSuggestedProperties(
                            propertyKeyPresentationModel,
                            purchaseType,
                            false,
                            false,
                            originPageType
                        )
                    }
                }
            )
        }
    }

    private fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // This clears the Loading(true) set in onDismissModal, before either outcome.
        emitSideEffect(LoginAfterContactSideEffect.Loading(false))
        // Navigation needs both the model and the purchase type. If either is null, the flow ends
        // with LoginAfterContactCompleted instead.
        if (propertyKeyPresentationModel != null && purchaseType != null) {
            loginAfterContactNavigator.goToSuggestedProperties(
                propertyKeyPresentationModel,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        } else {
            emitSideEffect(LoginAfterContactSideEffect.LoginAfterContactCompleted)
        }
    }
}
