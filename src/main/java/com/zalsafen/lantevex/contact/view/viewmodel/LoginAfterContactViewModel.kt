/*
 * This view model runs the screen shown after a contact. It tracks the view, checks a new password
 * against a fixed series of rules, and updates the password for the logged user. Once email
 * validation closes, it chooses between showing duplicate ads and going to suggested properties.
 * The password path goes from onUpdatePassword through getUserLogged into
 * updateUserLoggedPassword, which starts a second launch for the update call. Every outcome
 * reaches the view as a side effect, a success emission or a navigator call.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.account.ui.components.SPECIAL_CHARACTERS_REGEX
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.lantevex.contact.domain.usecase.UpdatePasswordAfterContactUseCase
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.zalsafen.lantevex.contact.view.tracker.LoginAfterContactTracker
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

internal class LoginAfterContactViewModel(
    private val updatePasswordAfterContactUseCase: UpdatePasswordAfterContactUseCase,
    private val loginAfterContactNavigator: LoginAfterContactNavigator,
    private val tracker: LoginAfterContactTracker,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val duplicateContactsDomainArgumentsMapper: DuplicateContactsDomainArgumentsMapper,
) : BaseViewModel<Nothing, LoginAfterContactSideEffect, LoginAfterContactSuccess>() {

    /**
     * Tracking comes before the Shown success, so the view event is recorded even if the view
     * reacts to Shown at once.
     */
    fun onViewShowed() {
        tracker.trackViewed()
        emitSuccess(LoginAfterContactSuccess.Shown)
    }

    fun onUpdatePassword(password: String) {
        launch {
            // The rules run in order and stop at the first failure, so only one error is reported.
            // For example, "abc" fails here because it has 3 characters, fewer than 7. "ABCDEFG1!"
            // passes the length rule but stops at the lowercase rule. "abcdefg" stops at the
            // uppercase rule.
            if (!validateNewPassword(password)) {
                // Only this rule records a tracker event. The character-class failures below emit
                // their side effects without tracking.
                tracker.trackInvalidPassword()
                emitSideEffect(LoginAfterContactSideEffect.InvalidPasswordError)
                return@launch
            }

            val hasLowerCaseCharacter = password.any { it.isLowerCase() }
            if (!hasLowerCaseCharacter) {
                emitSideEffect(LoginAfterContactSideEffect.MissingLowercase)
                return@launch
            }

            val hasUpperCaseCharacter = password.any { it.isUpperCase() }
            if (!hasUpperCaseCharacter) {
                emitSideEffect(LoginAfterContactSideEffect.MissingUppercase)
                return@launch
            }

            val hasDigitCharacter = password.any { it.isDigit() }
            if (!hasDigitCharacter) {
                emitSideEffect(LoginAfterContactSideEffect.MissingNumber)
                return@launch
            }

            // contains succeeds if SPECIAL_CHARACTERS_REGEX matches anywhere in the password, not
            // the whole string.
            val hasSpecialCharacter = password.contains(SPECIAL_CHARACTERS_REGEX)
            if (!hasSpecialCharacter) {
                emitSideEffect(LoginAfterContactSideEffect.MissingSpecialCharacter)
                return@launch
            }

            // This runCatching wraps only getUserLogged and the start of the nested launch.
            // Failures of the update itself are caught inside updateUserLoggedPassword.
            runCatching {
                val userLogged = getUserLoggedUseCase.getUserLogged()
                updateUserLoggedPassword(userLogged, password)
            }.onFailure {
                onPasswordUpdatedError()
            }
        }
    }

    /**
     * Runs the update in its own coroutine. Success and failure each end in exactly one side
     * effect from this method.
     */
    private fun updateUserLoggedPassword(
        userLogged: UserLogged,
        password: String,
    ) {
        launch {
            runCatching {
                updatePasswordAfterContactUseCase.updatePassword(
                    userLogged = userLogged,
                    password = password
                )
                // The success effect and tracking happen only if updatePassword returns without
                // throwing. userName is passed on as the email shown by the view.
                onPasswordUpdatedSuccessfully(userLogged.userId, userLogged.userName)
            }.onFailure {
                onPasswordUpdatedError()
            }
        }
    }

    private fun onPasswordUpdatedSuccessfully(userId: String, email: String) {
        tracker.trackUpdatePasswordSuccess(userId)
        emitSideEffect(LoginAfterContactSideEffect.UpdatePasswordSuccessfully(email))
    }

    fun onDismissModal() {
        emitSideEffect(LoginAfterContactSideEffect.EmailValidation)
    }

    fun onEmailValidationClosed(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
    ) {
        // Only non-premium, non-advanced sale ads look for duplicates. A null key has a null
        // offerType, which is not Sale, so it goes straight to suggestions with the original
        // flags.
        if (isPremiumAd.not() && isAdvancedAd.not() && propertyKeyPresentationModel?.offerType is OfferType.Sale) {
            getDuplicateAds(propertyKeyPresentationModel, purchaseType, originPageType)
            return
        }
        goToSuggestedProperties(
            propertyKeyPresentationModel,
            purchaseType,
            isPremiumAd,
            isAdvancedAd,
            originPageType
        )
    }

    private fun getDuplicateAds(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        originPageType: PageType,
    ) {
        launch {
            // Without a property id there is nothing to look up. The key is passed as null, so
            // goToSuggestedProperties emits LoginAfterContactCompleted instead of navigating.
            if (propertyKeyPresentationModel?.propertyId == null) {
                goToSuggestedProperties(
                    null,
                    purchaseType,
                    false,
                    false,
                    originPageType
                )
                return@launch
            }
            when (val result =
                getDuplicateAdsUseCase.getDuplicateAds(propertyKeyPresentationModel.propertyId)) {
                is Either.Right -> {
                    val duplicateAds = result.value
                    // A null or empty list means no duplicates, so the flow falls through to suggestions.
                    if (!duplicateAds.isNullOrEmpty()) {
                        val duplicateAdsArgumentsModel =
                            duplicateContactsDomainArgumentsMapper.map(duplicateAds)
                        emitSideEffect(
                            LoginAfterContactSideEffect.ShowDuplicatedAfterContact(
                                duplicateAdsArgumentsModel
                            )
                        )
                    } else {
                        // Both flags are false because this path is reached only when isPremiumAd
                        // and isAdvancedAd were both false.
                        goToSuggestedProperties(
                            propertyKeyPresentationModel,
                            purchaseType,
                            false,
                            false,
                            originPageType
                        )
                    }
                }

                is Either.Left -> {
                    // A failed lookup is handled like an empty result: the user still moves on to
                    // suggestions.
                    goToSuggestedProperties(
                        propertyKeyPresentationModel,
                        purchaseType,
                        false,
                        false,
                        originPageType
                    )
                }
            }
        }
    }

    /**
     * Shared by both failure paths, so the lookup failure and the update failure are tracked and
     * shown the same way.
     */
    private fun onPasswordUpdatedError() {
        tracker.trackUpdatePasswordError()
        emitSideEffect(LoginAfterContactSideEffect.UpdatePasswordError)
    }

    private fun validateNewPassword(password: String): Boolean {
        // A password of seven spaces is blank and is rejected even though its length is 7.
        return !password.isBlank() && password.length >= 7
    }

    private fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
    ) {
        // Loading is hidden before either outcome, so the indicator is cleared whether the flow
        // navigates or completes.
        emitSideEffect(LoginAfterContactSideEffect.Loading(showLoading = false))
        // Navigation needs both the key and the purchase type. If either is null, the flow ends
        // with LoginAfterContactCompleted.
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
