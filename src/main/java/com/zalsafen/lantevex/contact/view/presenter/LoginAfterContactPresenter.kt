/*
 * Sets a password after a contact. It checks the password, loads the logged user, then updates
 * that user's password, with each step run through execute from BaseRxPresenter. Loading is shown
 * first and hidden on every outcome. On success it may go to suggested properties before telling
 * the view. On any failure it tracks the error and shows either an internet message or a generic
 * one.
 */
package com.zalsafen.lantevex.contact.view.presenter

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.contact.domain.usecase.UpdatePasswordAfterContactUseCase
import com.zalsafen.lantevex.contact.view.tracker.LoginAfterContactTracker
import com.zalsafen.lantevex.contact.view.ui.LoginAfterContactView
import com.zalsafen.lantevex.navigation.contact.ContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.GetUserLoggedUseCase

class LoginAfterContactPresenter(
    private val updatePasswordAfterContactUseCase: UpdatePasswordAfterContactUseCase,
    private val contactNavigator: ContactNavigator,
    private val tracker: LoginAfterContactTracker,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : BaseRxPresenter<LoginAfterContactView>() {

    fun onViewShowed() {
        tracker.trackViewed()
    }

    fun onUpdatePassword(password: String, propertyKeyViewModel: PropertyKeyViewModel?, type: PurchaseType?) {
        view?.showLoading()
        // Invalid input never reaches either use case, and loading is hidden again before the
        // error is shown.
        if (validateNewPassword(password)) {
            // The update starts only in this success callback, and a failure to load the user goes
            // to the same error handler as a failed update.
            execute(getUserLoggedUseCase.getUserLoggedRx(),
                { userLogged -> updateUserLoggedPassword(userLogged, password, propertyKeyViewModel, type) },
                { onPasswordUpdatedError(it) }
            )
        } else {
            tracker.trackInvalidPassword()
            view?.hideLoading()
            view?.showInvalidPasswordError()
        }
    }

    private fun updateUserLoggedPassword(userLogged: UserLogged, password: String, propertyKeyViewModel: PropertyKeyViewModel?, type: PurchaseType?) {
        execute(updatePasswordAfterContactUseCase.updatePassword(userLogged, password),
            { onPasswordUpdatedSuccessfully(userLogged.userId, propertyKeyViewModel, type) },
            { onPasswordUpdatedError(it) }
        )
    }

    private fun onPasswordUpdatedSuccessfully(userId: String, propertyKeyViewModel: PropertyKeyViewModel?, type: PurchaseType?) {
        tracker.trackUpdatePasswordSuccess(userId)
        view?.hideLoading()
        // Navigation needs both the key and the type, but the view is told of success either way.
        if (propertyKeyViewModel != null && type != null) {
            goToSuggestedProperties(propertyKeyViewModel, type)
        }
        view?.onUpdatePasswordSuccessfully()
    }

    private fun onPasswordUpdatedError(it: Throwable) {
        tracker.trackUpdatePasswordError()
        view?.hideLoading()
        // Only a network-connection ApiError gets the internet message; any other throwable gets
        // the generic one.
        if (it is ApiError.ErrorNetworkConnectionThrowable) {
            view?.showInternetError()
        } else {
            view?.showGenericError()
        }
    }

    private fun validateNewPassword(password: String): Boolean {
            // Passes only with seven or more characters: "" and "abc123" fail, while "abc1234"
            // passes.
            return password.isNotEmpty() && (password.isEmpty() || password.length >= 7)
    }

    private fun goToSuggestedProperties(propertyKeyViewModel: PropertyKeyViewModel, type: PurchaseType) {
        contactNavigator.goToSuggestedProperties(view, propertyKeyViewModel, type)
    }
}
