/*
 * Bridges the account view model to a screen. It turns the view model's state and side-effect
 * flows into one stream of AccountDelegateResult values, forwards user actions and social sign-in
 * outcomes to the view model, and starts the Google and Facebook sign-in flows. A screen calls
 * init and collects the returned flow; the other methods feed the view model, and its reactions
 * come back through that flow. Facebook outcomes arrive through a callback given to its delegate,
 * while Google outcomes must be passed in through handleActivityResult.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.appcompat.app.AppCompatActivity

import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

/**
 * accountViewModel is internal so the state and side-effect collectors in this package can tell
 * the view model that a screen was shown while they map values.
 */
class AccountDelegate(
    internal val accountViewModel: AccountViewModel,
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate,
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate,
) {
    /**
     * Nothing is read from the view model until the returned flow is collected, and each
     * collection subscribes to both sources anew.
     */
    fun init(): Flow<AccountDelegateResult> {
        // distinctUntilChanged drops a result equal to the one just before it from the same
        // source, such as a second ShowLoading after a first. Mapping runs before this filter, so
        // the view-model calls made during mapping still happen for a dropped value.
        val stateFlow = accountViewModel.state
            .toResultFlow(delegate = this)
            .distinctUntilChanged()

        val eventsFlow = accountViewModel.sideEffect
            .toResultFlow(delegate = this)
            .distinctUntilChanged()

        // merge interleaves the two streams as they emit, so there is no fixed order between a
        // state result and a side-effect result. The merged flow completes only when both sources
        // complete.
        return merge(
            stateFlow,
            eventsFlow
        )
    }

    /**
     * This method and the on/goTo methods below forward to the view model one to one and return
     * whatever it returns.
     */
    fun onGoogleInfoReceived(result: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) =
        accountViewModel.onGoogleInfoReceived(result)

    fun onGoogleSignInCancelled() = accountViewModel.onSignInCanceled()

    fun onGoogleSignInFailed() = accountViewModel.onSignInWithGoogleFailed()

    fun onGoogleSignInError(result: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) =
        accountViewModel.onUnknownErrorWhenSignInWithGoogle(result)

    fun onFacebookInfoReceived(result: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) =
        accountViewModel.onFacebookInfoReceived(result)

    fun onFacebookSignInFailed() = accountViewModel.onSignInWithFacebookFailed()

    fun goToLinkAccounts(arguments: LinkAccountsArguments) =
        accountViewModel.goToLinkAccounts(arguments)

    fun goToAcceptConsents(arguments: AcceptConsentsArguments) =
        accountViewModel.goToAcceptConsents(arguments)

    fun onFacebookEmailErrorHelpClicked(
        helpFacebookLoginTitle: String,
        helpFacebookLoginUrl: String
    ) =
        accountViewModel.onFacebookEmailErrorHelpClicked(helpFacebookLoginTitle, helpFacebookLoginUrl)

    fun onFacebookEmailErrorAlternativeClicked() = accountViewModel.onFacebookEmailErrorAlternativeClicked()

    fun onGoToLegalNoticePressed() = accountViewModel.onGoToLegalNoticePressed()

    fun onGoToPrivacyPolicyPressed() = accountViewModel.onGoToPrivacyPolicyPressed()

    fun onContinueAcceptConsentsPressed(
        acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
        areLegalConditionsAccepted: Boolean
    ) =
        accountViewModel.onContinueAcceptConsentsPressed(
            acceptRegistrationConsentsRequestPresentationModel,
            areLegalConditionsAccepted,
        )

    fun onCloseAcceptConsentsClicked(provider: String, isNewUser: Boolean) =
        accountViewModel.onCloseAcceptConsentsClicked(provider, isNewUser)

    fun onContinueWithoutEmailPressed() = accountViewModel.onContinueWithoutEmailPressed()
    /**
     * activity defaults to null and is passed to the view model unchanged.
     */
    fun onSignInWithGooglePressed(activity: Activity? = null) =
        accountViewModel.onSignInWithGooglePressed(activity)

    /**
     * The registry owner defaults to null and is passed to the view model unchanged.
     */
    fun onSignInWithFacebookPressed(activityResultRegistryOwner: ActivityResultRegistryOwner? = null) =
        accountViewModel.onSignInWithFacebookPressed(activityResultRegistryOwner)

    fun trackBenefitsPageShown(benefitsType: BenefitsType) {
        accountViewModel.trackBenefitsPageShown(benefitsType)
    }

    /**
     * context must be an AppCompatActivity, or the cast throws ClassCastException. The callback
     * sends sign-in errors to onFacebookSignInFailed and signed-in results to
     * onFacebookInfoReceived.
     */
    fun triggerFacebookSignIn(context: Context) {
        facebookSignInActivityDelegate.triggerSignIn(context as AppCompatActivity) { result ->
            when (result) {
                is FacebookSignInActivityDelegate.ActivityResult.SignInError -> onFacebookSignInFailed()
                // A cancelled Facebook sign-in makes no view-model call, unlike a cancelled Google
                // sign-in, which calls onGoogleSignInCancelled.
                FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {}
                is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> onFacebookInfoReceived(
                    result
                )
            }
        }
    }

    /**
     * The same cast rule applies as for Facebook. The Google outcome is not handled here; it
     * arrives later through handleActivityResult.
     */
    fun triggerGoogleSignIn(context: Context) {
        googleSignInActivityDelegate.triggerSignIn(context as AppCompatActivity)
    }

    /**
     * Asks the Google delegate whether it claims this request code. handleActivityResult does not
     * call this and compares the request code itself.
     */
    fun shouldHandleGoogleSignIn(requestCode: Int) = googleSignInActivityDelegate.handles(requestCode)

    /**
     * The result code is tested before the request code. A result with result code 1800 counts as
     * email success whatever its request code, so a Google request ending with that result code
     * never reaches the Google delegate.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1800: result code of a successful email authentication
        if (resultCode == 1800) {
            emailLoginSuccess()
        // 1802: request code of the Google sign-in flow
        } else if (requestCode == 1802) {
            // Only results with request code 1802 reach the Google delegate. Any other
            // non-1800 result is ignored here.
            when (val result = googleSignInActivityDelegate.onActivityResult(
                requestCode,
                resultCode,
                data
            )) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> onGoogleInfoReceived(
                    result
                )

                is GoogleSignInActivityDelegate.ActivityResult.SignInError -> when (result) {
                    GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> onGoogleSignInFailed()
                    is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> onGoogleSignInError(
                        result
                    )
                }

                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> onGoogleSignInCancelled()
                // A result reported while a sign-in is still in progress is ignored and makes no
                // view-model call.
                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> {}
            }
        }
    }

    /**
     * handleActivityResult calls this for result code 1800, and a screen can also call it
     * directly.
     */
    fun emailLoginSuccess() = accountViewModel.emailLoginSuccess()

    /**
     * Must be called from a coroutine. It returns the view model's logout result unchanged.
     */
    suspend fun logout() = accountViewModel.logout()
}
