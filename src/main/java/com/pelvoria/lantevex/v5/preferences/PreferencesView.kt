/*
 * Defines the screen contract: logged-in or logged-out rendering, a consents-updated notice, and
 * the base view and navigation-aware capabilities.
 */
package com.pelvoria.lantevex.v5.preferences

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.user.domain.model.UserLogged

interface PreferencesView : BasePresenter.View, NavigationAwareView {
    fun renderLoggedUser(userLogged: UserLogged)
    fun renderNoLoggedUser()
    fun showConsentsUpdated()
}
