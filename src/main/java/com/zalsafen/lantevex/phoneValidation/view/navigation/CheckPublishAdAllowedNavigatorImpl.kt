/*
 * Decides where the publish-ad entry point leads by asking GetUserAllowedToPublishUseCase at the
 * Start step: login, phone validation or the ad insertion form. When publishing is allowed,
 * caller-supplied fields take priority. Otherwise a stored draft is looked up and either opened at
 * once or offered in a recover dialog, where declining removes the draft and opens a blank form.
 * All async work runs on the injected scope, which defaults to the activity's lifecycleScope.
 * ApiError from the check becomes a logged error and a toast. Phone and address validation can
 * also be started directly.
 */
package com.zalsafen.lantevex.phoneValidation.view.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.pta.presentation.tracker.AdInsertionTracker
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.StringProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.pta.AdInsertionNavigation
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.pta.ValidateAddressNavigation
import com.zalsafen.lantevex.navigation.pta.ValidatePhoneNavigation
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.insert.domain.model.UserAllowedToPublish
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetUserAllowedToPublishUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.RemoveDraftUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CheckPublishAdAllowedNavigatorImpl(
    private val activity: AppCompatActivity,
    private val getUserAllowedToPublishUseCase: GetUserAllowedToPublishUseCase,
    private val getDraftUseCase: GetDraftUseCase,
    private val removeDraftUseCase: RemoveDraftUseCase,
    private val authRouter: AuthRouter,
    private val adInsertionNavigation: AdInsertionNavigation,
    private val phoneValidationNavigation: ValidatePhoneNavigation,
    private val stringProvider: StringProvider,
    private val adInsertionTracker: AdInsertionTracker,
    private val scope: CoroutineScope = activity.lifecycleScope,
    private val validateAddressNavigation: ValidateAddressNavigation
) : CheckPublishAdAllowedNavigator {

    override fun goToPublishAd(showDraftConfirmation: Boolean, fields: Map<String, String>?) {
        scope.launch {
            // The try also wraps the navigation calls in each branch, but it catches only
            // ApiError.
            try {
                when (getUserAllowedToPublishUseCase.getUserAllowedToPublish(GetUserAllowedToPublishUseCase.FlowStep.Start)) {
                    is UserAllowedToPublish.NeedLogin -> {
                        // Request code 1892 tags this login result for whoever receives it.
                        // Nothing here continues the publish flow after login.
                        authRouter.showLoginForResult(
                            1892,
                            InitialFragmentType.BenefitsPublishAd
                        )
                    }

                    is UserAllowedToPublish.Allowed -> onUserAllowedToPublish(
                        showDraftConfirmation,
                        fields
                    )

                    is UserAllowedToPublish.NeedPhoneVerification -> {
                        // Uses the same request code 1901 as goToPhoneValidation, so results from
                        // both paths look identical to the receiver.
                        phoneValidationNavigation.startFrom(
                            activity,
                            1901
                        )
                    }
                }
            } catch (error: ApiError) {
                handleError(error)
            }
        }
    }

    /**
     * Fields passed in open the form directly, with no draft lookup or confirmation, even if a
     * draft is stored.
     */
    private fun onUserAllowedToPublish(
        showDraftConfirmation: Boolean,
        fields: Map<String, String>?
    ) {
        if (fields != null) {
            adInsertionNavigation.startWithDraftFrom(activity, fields)
        } else {
            // The draft lookup runs in a separate coroutine on the same scope, outside the
            // caller's try, so an ApiError raised here does not reach handleError.
            scope.launch {
                val draft = getDraftUseCase.getDraft()
                // When no draft is stored, a blank form opens, whatever showDraftConfirmation
                // says.
                if (draft == null) {
                    adInsertionNavigation.startFrom(activity)
                } else {
                    openDraft(draft, showDraftConfirmation)
                }
            }
        }
    }

    private fun openDraft(
        draft: FormDraftDomainModel,
        showDraftConfirmation: Boolean
    ) {
        // With confirmation off, the draft opens at once and no tracking events are sent.
        if (showDraftConfirmation) {
            adInsertionTracker.trackRecoverDraftDialogShowed()
            // The recover ("yes") choice sits on the negative button with a bold HTML label, and
            // the discard ("no") choice on the positive button. Because setCancelable(false) is
            // set, the user must pick one of the two.
            MaterialAlertDialogBuilder(activity)
                .setTitle(stringProvider.getString(R.string.pta_draft_recover_title))
                .setMessage(stringProvider.getString(R.string.pta_draft_recover_description))
                .setCancelable(false)
                .setNegativeButton(
                    "<b>${stringProvider.getString(R.string.pta_draft_recover_button_yes)}</b>"
                        .fromHtmlCompat()
                ) { _, _ ->
                    adInsertionTracker.trackRecoverDraftSuccess()
                    // The success event is tracked before navigating.
                    navigateToDraft(draft = draft)
                }
                .setPositiveButton(stringProvider.getString(R.string.pta_draft_recover_button_no)) { _, _ ->
                    scope.launch { discardDraft(draft) }
                    // The blank form opens right away, without waiting for the draft removal
                    // launched just above.
                    adInsertionNavigation.startFrom(activity)
                }
                .show()
        } else {
            navigateToDraft(draft = draft)
        }
    }

    private fun navigateToDraft(draft: FormDraftDomainModel) {
        // Opens the form prefilled with the draft's stored fields. This is the same entry point
        // used for caller-supplied fields.
        adInsertionNavigation.startWithDraftFrom(activity, draft.fields)
    }

    /**
     * Removes the draft by its propertyId in a coroutine on the shared scope. The call returns
     * before removal finishes, and removal may not run if the scope is cancelled first.
     */
    private fun discardDraft(draft: FormDraftDomainModel) {
        scope.launch {
            removeDraftUseCase.removeDraft(draft.propertyId)
        }
    }

    /**
     * Starts phone validation directly, without the publish check, using request code 1901.
     */
    override fun goToPhoneValidation() {
        phoneValidationNavigation.startFrom(
            activity,
            1901
        )
    }

    override fun goToAddressVerification(
        latitude: Double,
        longitude: Double,
        formattedAddress: String,
        isSharingContent: Boolean
    ) {
        // Request code 1903 tags the address-validation result. The coordinates, address text and
        // sharing flag are passed through unchanged.
        validateAddressNavigation.startFrom(
            activity,
            1903,
            latitude,
            longitude,
            formattedAddress,
            isSharingContent
        )
    }

    /**
     * Logs every ApiError, then shows one of two toasts. ErrorNetworkConnectionThrowable gets the
     * connection-failure message, and any other subtype gets the generic error title.
     */
    private fun handleError(error: ApiError) {
        Timber.e(error)
        if (error is ApiError.ErrorNetworkConnectionThrowable) {
            activity.toast(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle))
        } else {
            activity.toast(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.error_generic_title))
        }
    }
}
