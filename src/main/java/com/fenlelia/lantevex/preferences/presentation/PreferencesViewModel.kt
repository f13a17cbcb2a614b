/*
 * Drives the preferences screen. onStart rebuilds the option list, decides between the logged and
 * anonymous state and emits it, while click handlers navigate, emit a side effect or run a use
 * case. The mutable options list is shared state: onStart clears and refills it,
 * updateBadgeCounters rewrites the MyAds entry in place, and gridOptions/linkOptions split it by
 * subtype each time a state is emitted. The screen is refreshed by calling onStart again rather
 * than by patching an emitted state, as onLogoutConfirmed does after a successful logout.
 */
package com.fenlelia.lantevex.preferences.presentation

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.usecase.GetExtendedUserProfileUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendValidationEmailUseCase
import com.fenlelia.lantevex.preferences.presentation.model.PreferenceOptionPresentationModel
import com.fenlelia.lantevex.preferences.presentation.model.PreferenceOptionPresentationModel.Grid
import com.fenlelia.lantevex.preferences.presentation.model.PreferenceOptionPresentationModel.Link
import com.fenlelia.lantevex.preferences.presentation.model.PreferenceOptionType
import com.fenlelia.lantevex.preferences.presentation.tracker.DisconnectTracker
import com.fenlelia.lantevex.preferences.presentation.tracker.PreferencesTracker
import com.fenlelia.lantevex.preferences.ui.components.model.PreferenceOptionUiModel
import com.fenlelia.lantevex.preferences.ui.components.model.PreferenceOptionUiModel.Grid.ColorToken
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.filter.domain.usecase.UpdatedSearchHistoryPurposesUseCase
import com.zalsafen.lantevex.navigation.preferences.PreferencesNavigator
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftBadgesShownUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SetDraftBadgesShownUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

private const val EMAIL_VALIDATION_REMINDER_FORM_NAME = "email_validation_account"

class PreferencesViewModel(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val tracker: PreferencesTracker,
    private val navigator: PreferencesNavigator,
    private val getDraftUseCase: GetDraftUseCase,
    private val updatedSearchHistoryPurposesUseCase: UpdatedSearchHistoryPurposesUseCase,
    private val getDraftBadgesShownUseCase: GetDraftBadgesShownUseCase,
    private val setDraftBadgesShownUseCase: SetDraftBadgesShownUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val disconnectTracker: DisconnectTracker,
    private val stringProvider: StringProvider,
    private val getExtendedUserProfileUseCase: GetExtendedUserProfileUseCase,
    private val sendValidationEmailUseCase: SendValidationEmailUseCase,
) : BaseViewModel<Nothing, PreferencesSideEffect, PreferencesUiState>() {

    /**
     * Starts with all 14 options (8 grid, 6 link), but every onStart replaces the contents, so
     * this initial list only matters before the first onStart.
     */
    private val options = preferencesOptions()

    /**
     * Safe to call repeatedly: each run tracks a page view, rebuilds the options from scratch and
     * emits a fresh state, which also drops any badge set by an earlier run before it is
     * recomputed.
     */
    fun onStart() {
        launch {
            tracker.trackPageViewed()
            val isUserLogged = isUserLoggedUseCase.userIsLogged()
            options.clear()
            // Drops Logout only for anonymous users, so that case gives 8 grid and 5 link options.
            // Rebuilding through preferencesOptions also resets the MyAds badge to the builder's
            // value.
            options.addAll(preferencesOptions().filterNot { it.type in listOf(PreferenceOptionType.Logout) && !isUserLogged })

            // Anonymous users get no profile, badge or email lookup; the early return skips all of
            // them.
            if (!isUserLogged) {
                emitSuccess(
                    PreferencesUiState.NotLogged(
                        gridOptions = options.gridOptions(),
                        linkOptions = options.linkOptions(),
                    )
                )
                return@launch
            }

            // If getUserLogged throws UserNoLoggedThrowable, the catch below still emits
            // NotLogged, reusing the option list filtered above as is, and the badge update is
            // skipped.
            try {
                val user = getUserLoggedUseCase.getUserLogged()
                // Runs after the user is confirmed, so MyAds badge counts are only computed for
                // logged users and land in options before the state is built.
                updateBadgeCounters()
                // A failed profile fetch (Left) shows as not validated but does not fire the
                // reminder tracking; only a fetched profile with an unvalidated email tracks it.
                val isValidated = when (val profile = getExtendedUserProfileUseCase.getExtendedUserProfile()) {
                    is Either.Right -> {
                        val isEmailValidated = profile.value.isEmailValidated
                        if (!isEmailValidated) {
                            tracker.trackEmailValidationReminderShowed(emailValidationReminderFormName = "email_validation_account")
                        }
                        isEmailValidated
                    }
                    is Either.Left -> false
                }
                emitSuccess(
                    PreferencesUiState.Logged(
                        gridOptions = options.gridOptions(),
                        linkOptions = options.linkOptions(),
                        name = user.name,
                        username = user.userName,
                        emailValidated = isValidated
                    )
                )
            } catch (e: UserNoLoggedThrowable) {
                Timber.e(e)
                emitSuccess(
                    PreferencesUiState.NotLogged(
                        gridOptions = options.gridOptions(),
                        linkOptions = options.linkOptions(),
                    )
                )
            }
        }
    }

    /**
     * Each option type maps to exactly one handler, so a new PreferenceOptionType needs a branch
     * here to be clickable.
     */
    fun onOptionClick(type: PreferenceOptionType) {
        when (type) {
            PreferenceOptionType.CreateAd -> onPtaClick()
            PreferenceOptionType.MyAds -> onMyPropertiesClick()
            PreferenceOptionType.MyAdsDiscard -> onMyAdsDiscardClick()
            PreferenceOptionType.CreateOpinion -> onCreateOpinionClick()
            PreferenceOptionType.Blog -> onBlogClick()
            PreferenceOptionType.Professionals -> onProfessionalsClick()
            PreferenceOptionType.Consents -> onConsentsClick()
            PreferenceOptionType.AdditionalServices -> onAdditionalServicesClick()
            PreferenceOptionType.AppConfiguration -> onAppConfigurationClick()
            PreferenceOptionType.RecommendedAds -> onRecommendedAdsClick()
            PreferenceOptionType.FAQ -> onFAQClick()
            PreferenceOptionType.LegalAdvice -> onLegalAdviceClick()
            PreferenceOptionType.Logout -> onLogoutClick()
            PreferenceOptionType.Security -> onSecurityClick()
        }
    }

    fun onSeeProfileClick() {
        navigator.goToMyProfile()
    }

    /**
     * The user is read before logout so the id and username for the sign-out event are taken while
     * still logged in. onStart then re-renders the screen. Any failure, including a missing user,
     * surfaces as the error dialog instead of a state change.
     */
    fun onLogoutConfirmed() {
        launch {
            try {
                val user = getUserLoggedUseCase.getUserLogged()
                logoutUseCase.logout()
                disconnectTracker.trackUserSignedOut(user.userId, user.userName)
                onStart()
            } catch (e: Throwable) {
                emitSideEffect(PreferencesSideEffect.ShowLogoutDialog(LogoutState.Error))
            }
        }
    }

    fun onRateApp() {
        navigator.goToRateApp()
    }

    fun onRecommendApp() {
        tracker.trackRecommenderApp()
        navigator.goToRecommenderFriends()
    }

    fun onDeleteAccountSuccess() {
        navigator.goToHome()
    }

    fun onPtaLoginSuccess() {
        navigator.goToPublishAd()
    }

    private fun onPtaClick() {
        tracker.trackPtaClicked()
        navigator.goToPublishAd()
    }

    /**
     * Marks the MyAds badge as seen before navigating, so the next updateBadgeCounters yields 0
     * even if the draft still exists.
     */
    private fun onMyPropertiesClick() {
        launch {
            setDraftBadgesShownUseCase.setMyAdsBadgeShown(true)
            navigator.goToMyProperties()
        }
    }

    private fun onMyAdsDiscardClick() {
        navigator.goToMyDiscardedProperties()
    }

    /**
     * Does not navigate; the view reacts to the side effect by showing the recommender choices.
     */
    private fun onCreateOpinionClick() {
        emitSideEffect(PreferencesSideEffect.ShowRecommenderOptions)
    }

    private fun onBlogClick() {
        navigator.goToBlog()
    }

    private fun onProfessionalsClick() {
        navigator.goToProTools()
    }

    /**
     * The callback receives whether consents were accepted. Only true refreshes the search history
     * purposes and then notifies the view; false does nothing.
     */
    private fun onConsentsClick() {
        navigator.goToConsents { hasAcceptedConsents ->
            if (hasAcceptedConsents) {
                launch {
                    updatedSearchHistoryPurposesUseCase.updatedPurposeUseCase()
                    emitSideEffect(PreferencesSideEffect.OnConsentsUpdated)
                }
            }
        }
    }

    private fun onAdditionalServicesClick() {
        navigator.goToAdditionalServices()
    }

    private fun onAppConfigurationClick() {
        navigator.goToConfiguration()
    }

    private fun onRecommendedAdsClick() {
        navigator.goToRecommender()
    }

    private fun onFAQClick() {
        navigator.goToHelp()
    }

    private fun onLegalAdviceClick() {
        navigator.goToLegalConditions()
    }

    private fun onSecurityClick() {
        navigator.goToSecurityInformation()
    }

    /**
     * Only asks for confirmation; the actual logout happens in onLogoutConfirmed.
     */
    private fun onLogoutClick() {
        emitSideEffect(PreferencesSideEffect.ShowLogoutDialog(LogoutState.Confirmation))
    }

    /**
     * Reads the draft and the seen flag once, then swaps the MyAds entry for a copy carrying the
     * badge count, leaving every other option untouched.
     */
    private suspend fun updateBadgeCounters() {
        val draft = getDraftUseCase.getDraft()
        val myAdsBadgeShown = getDraftBadgesShownUseCase.wasMyAdsBadgeShown()

        // Update MyAds option with badge visibility
        options.replaceAll { option ->
            if (option.type == PreferenceOptionType.MyAds) {
                // Badge is 1 only when a draft exists and has not been seen, for example draft
                // present and seen=false gives 1, while no draft or seen=true gives 0. The cast
                // holds because MyAds is built as a Grid in preferencesOptions.
                val badgeVisibility = if (draft != null && !myAdsBadgeShown) 1 else 0
                (option as PreferenceOptionPresentationModel.Grid).copy(uiModel = option.uiModel.copy(badgeCount = badgeVisibility))
            } else {
                option
            }
        }
    }

    /**
     * List order is display order: gridOptions and linkOptions filter without reordering, so
     * moving an entry here moves it on screen. Each call resolves all strings through
     * stringProvider again.
     */
    @Suppress("LongMethod") // Explicit options
    private fun preferencesOptions() = mutableListOf(
        Grid(
            PreferenceOptionType.CreateAd,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_create_ad),
                stringProvider.getString(R.string.preference_create_ad_subtitle),
                R.drawable.icon_preference_create_ad,
                colors = ColorToken.Primary to ColorToken.Transparent
            )
        ),
        Grid(
            PreferenceOptionType.MyAds,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_my_ads),
                stringProvider.getString(R.string.preference_my_ads_subtitle),
                R.drawable.icon_preference_my_ads,
                colors = ColorToken.Success to ColorToken.Transparent
            )
        ),
        Grid(
            PreferenceOptionType.MyAdsDiscard,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_my_ads_discard),
                stringProvider.getString(R.string.preference_my_ads_discard_subtitle),
                R.drawable.icon_preference_my_ads_discarded,
                colors = ColorToken.Error to ColorToken.Transparent
            )
        ),
        Grid(
            PreferenceOptionType.CreateOpinion,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_create_opinion),
                stringProvider.getString(R.string.preference_create_opinion_subtitle),
                R.drawable.icon_preference_create_opinion,
                colors = ColorToken.Warning to ColorToken.Transparent
            )
        ),
        Grid(
            PreferenceOptionType.Blog,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_blog),
                stringProvider.getString(R.string.preference_blog_subtitle),
                R.drawable.icon_preference_blog,
                colors = ColorToken.Success to ColorToken.Warning
            )
        ),
        Grid(
            PreferenceOptionType.Professionals,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_professionals),
                stringProvider.getString(R.string.preference_professionals_subtitle),
                R.drawable.icon_preference_professionals,
                colors = ColorToken.Primary to ColorToken.Warning
            )
        ),
        Grid(
            PreferenceOptionType.AdditionalServices,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_additional_services),
                stringProvider.getString(R.string.preference_additional_services_subtitle),
                R.drawable.icon_preference_additional_services,
                colors = ColorToken.Warning to ColorToken.Primary
            )
        ),
        Grid(
            PreferenceOptionType.Consents,
            PreferenceOptionUiModel.Grid(
                stringProvider.getString(R.string.preference_consents),
                stringProvider.getString(R.string.preference_consents_subtitle),
                R.drawable.icon_preference_consents,
                colors = ColorToken.Error to ColorToken.Warning
            )
        ),
        Link(
            PreferenceOptionType.AppConfiguration,
            PreferenceOptionUiModel.Link(stringProvider.getString(R.string.preference_links_configuration))
        ),
        Link(
            PreferenceOptionType.RecommendedAds,
            PreferenceOptionUiModel.Link(stringProvider.getString(R.string.preference_links_recommendations))
        ),
        Link(
            PreferenceOptionType.FAQ,
            PreferenceOptionUiModel.Link(stringProvider.getString(R.string.preference_links_faq))
        ),
        Link(
            PreferenceOptionType.LegalAdvice,
            PreferenceOptionUiModel.Link(stringProvider.getString(R.string.preference_links_legal))
        ),
        Link(
            PreferenceOptionType.Security,
            PreferenceOptionUiModel.Link(stringProvider.getString(R.string.preference_links_security))
        ),
        Link(
            PreferenceOptionType.Logout,
            PreferenceOptionUiModel.Link(stringProvider.getString(R.string.preference_links_close_session))
        )
    )

    /**
     * The resend is tracked before the request, so it is counted even when sending fails. Right
     * emits the sent side effect and Left emits the error one.
     */
    fun onSendValidationEmailClick() {
        launch {
            tracker.trackEmailValidationResendEmail()
            when (sendValidationEmailUseCase.sendValidationEmail()) {
                is Either.Right -> emitSideEffect(PreferencesSideEffect.OnValidationEmailSent)
                is Either.Left -> emitSideEffect(PreferencesSideEffect.OnValidationEmailError)
            }
        }
    }

    /**
     * Keeps only grid entries in their original order; together with linkOptions this splits
     * options into the two lists each state carries.
     */
    private fun List<PreferenceOptionPresentationModel>.gridOptions() =
        filterIsInstance<PreferenceOptionPresentationModel.Grid>()

    private fun List<PreferenceOptionPresentationModel>.linkOptions() =
        filterIsInstance<PreferenceOptionPresentationModel.Link>()
}
