/*
 * Drives a settings dashboard screen: it builds a fixed list of option cards once, renders them on
 * every start, and then shows either the logged-in user or the logged-out state. For a logged-in
 * user, a separate coroutine decides the My Ads badge from the stored draft and a persisted "badge
 * shown" flag. Card taps go through onItemSelected to navigation, tracking or view calls. The
 * other public callbacks map one-to-one to navigator or view actions. Opening My Ads sets the
 * badge flag, so every later start renders that badge as 0.
 */
package com.zalsafen.lantevex.preferences.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.R.attr
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.ui.provider.ColorProvider
import com.zalsafen.lantevex.filter.domain.usecase.UpdatedSearchHistoryPurposesUseCase
import com.zalsafen.lantevex.navigation.preferences.PreferencesNavigator
import com.zalsafen.lantevex.preferences.PreferencesTracker
import com.zalsafen.lantevex.preferences.R
import com.zalsafen.lantevex.preferences.view.model.IntColor
import com.zalsafen.lantevex.preferences.view.model.PreferenceId
import com.zalsafen.lantevex.preferences.view.model.PreferenceViewModel
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftBadgesShownUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SetDraftBadgesShownUseCase
import com.zalsafen.lantevex.uikit.R as uikitR
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class PreferencesDashboardPresenter(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getDraftUseCase: GetDraftUseCase,
    private val tracker: PreferencesTracker,
    private val navigator: PreferencesNavigator,
    private val updatedSearchHistoryPurposesUseCase: UpdatedSearchHistoryPurposesUseCase,
    private val getDraftBadgesShownUseCase: GetDraftBadgesShownUseCase,
    private val setDraftBadgesShownUseCase: SetDraftBadgesShownUseCase,
    private val colorProvider: ColorProvider
) : BaseCoroutinesPresenter<PreferencesDashboardView>() {

    /**
     * Built once, at construction, so the card colours are captured then and not re-resolved on
     * later starts. Referencing the colour getters declared below is fine here because they have
     * no backing fields and only read the constructor's colorProvider.
     */
    private val items = getItems()
    /**
     * The blue and graphite values resolve Material theme attributes (colorPrimary and
     * colorError). The green and yellow values read fixed uikit colour resources. Each access
     * calls the provider again.
     */
    private val blueColor
        get() = colorProvider.getColorFromAttribute(attr.colorPrimary)
    private val graphiteColor
        get() = colorProvider.getColorFromAttribute(attr.colorError)
    private val greenColor
        get() = colorProvider.getColor(uikitR.color.color_success)
    private val yellowColor
        get() = colorProvider.getColor(uikitR.color.color_warning)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        launch {
            view?.renderDashboardOptions(items)
            tracker.trackPageViewed()
            if (!isUserLoggedUseCase.userIsLogged()) {
                view?.renderNoLoggedUser()
                return@launch
            }

            // Only UserNoLoggedThrowable is caught. Any other exception from getUserLogged
            // propagates out of this coroutine.
            try {
                view?.renderLoggedUser(getUserLoggedUseCase.getUserLogged())
                // The badge update starts its own coroutines, so failures inside it are not
                // handled by the catch below.
                updateDashboardOptionsBadgesCounters()
            } catch (throwable: UserNoLoggedThrowable) {
                view?.renderNoLoggedUser()
                return@launch
            }
        }
    }

    private fun updateDashboardOptionsBadgesCounters() {
        launch {
            updateMyAdsBadgesCounters()
        }
    }

    /**
     * Reads the draft, the My Ads card and the badge flag, then pushes only that one card back to
     * the view.
     */
    private fun updateMyAdsBadgesCounters() {
        launch {
            val draftDomainModel = getDraftUseCase.getDraft()
            // Uses the private operator get at the bottom of the class. If no card has this id,
            // the let block is skipped and the view is not updated.
            val myPropertiesPreference = items.get(PreferenceId.MY_ADS)
            val wasMyAdsBadgeShown = getDraftBadgesShownUseCase.wasMyAdsBadgeShown()
            myPropertiesPreference?.let {
                // Order matters: once the badge has been shown, the counter is 0 even when a draft
                // exists. Only an unseen badge with a draft shows 1. With no draft and an unshown
                // badge, neither branch matches, and the card keeps the badgeCounter it was built
                // with.
                when {
                    wasMyAdsBadgeShown -> {
                        val updatedPreference = it.copy(badgeCounter = 0)
                        view?.updateDashboardOptions(updatedPreference)
                    }
                    draftDomainModel != null -> {
                        val updatedPreference = it.copy(badgeCounter = 1)
                        view?.updateDashboardOptions(updatedPreference)
                    }
                }
            }
        }
    }

    /**
     * Eight cards, in display order. Each has an id, title, subtitle, icon and one or two colours.
     */
    private fun getItems() = listOf(
        PreferenceViewModel(
            PreferenceId.CREATE_AD,
            R.string.preference_create_ad,
            R.string.preference_create_ad_subtitle,
            R.drawable.icon_preference_create_ad,
            listOf(IntColor(blueColor))
        ),
        PreferenceViewModel(
            PreferenceId.MY_ADS,
            R.string.preference_my_ads,
            R.string.preference_my_ads_subtitle,
            R.drawable.icon_preference_my_ads,
            listOf(IntColor(greenColor))
        ),
        PreferenceViewModel(
            PreferenceId.MY_ADS_DISCARD,
            R.string.preference_my_ads_discard,
            R.string.preference_my_ads_discard_subtitle,
            R.drawable.icon_preference_my_ads_discarded,
            listOf(IntColor(graphiteColor))
        ),
        PreferenceViewModel(
            PreferenceId.CREATE_OPINION,
            R.string.preference_create_opinion,
            R.string.preference_create_opinion_subtitle,
            R.drawable.icon_preference_create_opinion,
            listOf(IntColor(yellowColor))
        ),
        PreferenceViewModel(
            PreferenceId.BLOG,
            R.string.preference_blog,
            R.string.preference_blog_subtitle,
            R.drawable.icon_preference_blog,
            listOf(IntColor(greenColor), IntColor(yellowColor))
        ),
        PreferenceViewModel(
            PreferenceId.PROFESSIONALS,
            R.string.preference_professionals,
            R.string.preference_professionals_subtitle,
            R.drawable.icon_preference_professionals,
            listOf(IntColor(blueColor), IntColor(yellowColor))
        ),
        PreferenceViewModel(
            PreferenceId.ADDITIONAL_SERVICES,
            R.string.preference_additional_services,
            R.string.preference_additional_services_subtitle,
            R.drawable.icon_preference_additional_services,
            listOf(IntColor(yellowColor), IntColor(blueColor))
        ),
        PreferenceViewModel(
            PreferenceId.CONSENTS,
            R.string.preference_consents,
            R.string.preference_consents_subtitle,
            R.drawable.icon_preference_consents,
            listOf(IntColor(graphiteColor), IntColor(yellowColor))
        )
    )

    fun onItemSelected(preferenceViewModel: PreferenceViewModel) {
        // Each id has its own action. CONSENTS hands the navigator a callback, so the result of
        // the consents screen comes back through onConsentsUpdated.
        when (preferenceViewModel.id) {
            PreferenceId.CREATE_AD -> onPtaButtonPressed()
            PreferenceId.MY_ADS -> onMyPropertiesButtonPressed()
            PreferenceId.MY_ADS_DISCARD -> navigator.goToMyDiscardedProperties()
            PreferenceId.CREATE_OPINION -> view?.showRecommenderOptions()
            PreferenceId.BLOG -> navigator.goToBlog()
            PreferenceId.PROFESSIONALS -> navigator.goToProTools()
            PreferenceId.CONSENTS -> navigator.goToConsents { onConsentsUpdated(it) }
            PreferenceId.ADDITIONAL_SERVICES -> navigator.goToAdditionalServices()
        }
    }

    private fun onPtaButtonPressed() {
        tracker.trackPtaClicked()
        navigator.goToPublishAd()
    }

    private fun onMyPropertiesButtonPressed() {
        // The flag is saved before navigating, so the next onStart takes the "shown" branch and
        // clears the counter.
        launch {
            setDraftBadgesShownUseCase.setMyAdsBadgeShown(true)
            navigator.goToMyProperties()
        }
    }

    fun onPtaLoginSuccess() {
        navigator.goToPublishAd()
    }

    fun onLinkFAQSelected() {
        navigator.goToHelp()
    }

    fun onLinkConfigurationSelected() {
        navigator.goToConfiguration()
    }

    fun onLinkLegalSelected() {
        navigator.goToLegalConditions()
    }

    fun onMyProfileClicked() {
        navigator.goToMyProfile()
    }

    /**
     * Receives the consents-screen result. When it is false, nothing is refreshed or shown.
     */
    private fun onConsentsUpdated(updated: Boolean) {
        launch {
            if (!updated) return@launch
            // Only after the search-history purposes have been updated is the confirmation shown.
            updatedSearchHistoryPurposesUseCase.updatedPurposeUseCase()
            view?.showConsentsUpdated()
        }
    }

    fun onDeleteUserAccountPressed() {
        // Only the tracking event and the modal happen here. The deletion result arrives later
        // through onDeleteAccountSuccess.
        tracker.trackDeleteUserAccountClicked()
        view?.showDeleteAccountModal()
    }

    fun onMyRecommendationsSelected() {
        navigator.goToRecommender()
    }

    fun onRecommendToAFriendPressed() {
        tracker.trackRecommenderApp()
        navigator.goToRecommenderFriends()
    }

    fun onRateAppPressed() {
        navigator.goToRateApp()
    }

    fun onDeleteAccountSuccess() {
        navigator.goToHome()
    }

    /**
     * Finds a card by id instead of by index, returning the first match or null. It is private to
     * this presenter, so the `items.get(...)` call above resolves here and not to List's
     * index-based get.
     */
    private operator fun List<PreferenceViewModel>.get(id: PreferenceId): PreferenceViewModel? =
        firstOrNull { it.id == id }
}
