/*
 * Callbacks through which the preferences dashboard renders either a logged user or none, the full
 * option list and single-item updates, and opens the delete-account, consents-updated and
 * recommender prompts.
 */
package com.zalsafen.lantevex.preferences.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.preferences.view.model.PreferenceViewModel
import com.fenlelia.lantevex.user.domain.UserLogged

interface PreferencesDashboardView: BasePresenter.View {

    fun renderLoggedUser(
        userLogged: UserLogged
    )

    fun renderNoLoggedUser()

    fun renderDashboardOptions(
        items: List<PreferenceViewModel>
    )

    fun updateDashboardOptions(
        item: PreferenceViewModel
    )

    fun showDeleteAccountModal()

    fun showConsentsUpdated()

    fun showRecommenderOptions()

}
