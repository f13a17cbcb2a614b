/*
 * Turns each account result it receives into one effect on the fragment: a toast, a banner, an
 * input error state, navigation to account linking, the start of a Facebook or Google sign-in, or
 * Compose content drawn into the fragment's compose view. All work goes through the fragment's
 * members, mainly its account delegate, so clicks on the drawn screens are passed back to that
 * delegate. The collector keeps no state of its own, and flow collection delivers results to emit
 * one at a time, in the order they arrive.
 */
package com.zalsafen.lantevex.account.benefits.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import kotlinx.coroutines.flow.FlowCollector
import com.zalsafen.lantevex.account.ui.R as AR

/**
 * Holds only the fragment, because each branch reads just the current result and never an earlier
 * one.
 */
internal class BenefitsFragmentResultCollector(private val fragment: BenefitsFragment) : FlowCollector<AccountDelegateResult> {
    override suspend fun emit(value: AccountDelegateResult) {
        // Results are matched by type in the order listed, so the first type that fits wins, and a
        // result that fits none reaches the final else.
        when (value) {
            is AccountSuccessState.LogoutSuccess -> {
                // Nothing is shown when the fragment has no context, for example once it is
                // detached, because the call is null-checked.
                fragment.context?.longToast(R.string.error_unauthorized)
            }

            is AccountDelegateResult.GenericError -> {
                fragment.showGenericError()
            }

            is AccountDelegateResult.AccountDelegateLinkAccounts.IncorrectOrExpiredOtp -> {
                fragment.showIncorrectOtpBanner()
            }

            is AccountDelegateResult.AccountDelegateConsents.NeedAcceptRegisterConsents -> {
                // This call comes before the compose view gets its content, and the Facebook email
                // error branch keeps the same order.
                fragment.bindSideEffectView()
                // setContent replaces whatever the compose view showed, so this consents screen
                // and the Facebook email error screen take each other's place in the one view.
                fragment.binding.composeView.apply {
                    setContent {
                        RETheme {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The lambda is keyed on fragment and value, so it is rebuilt when
                                // either changes; it passes only the provider and the new-user
                                // flag to the delegate.
                                fragment.ShowCloseButton(
                                    onClick = remember(fragment, value) {
                                        {
                                            fragment.accountDelegate.onCloseAcceptConsentsClicked(
                                                value.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                                                value.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                                            )
                                        }
                                    }
                                )
                                // Puts the consents content 8dp below the close button in the
                                // top-start column.
                                val contentModifier = Modifier.padding(top = 8.dp)
                                // Continue rebuilds the request from the received model's uid,
                                // regToken, provider and isNewUser, then passes the screen's
                                // newsletter value unchanged as the second argument.
                                AcceptRegistrationConsents(
                                    modifier = contentModifier,
                                    onContinueClicked = remember(fragment, value) {
                                        { newsletter ->
                                            fragment.accountDelegate.onContinueAcceptConsentsPressed(
                                                AcceptRegistrationConsentsRequestPresentationModel(
                                                    value.acceptRegistrationConsentsRequestPresentationModel.uid,
                                                    value.acceptRegistrationConsentsRequestPresentationModel.regToken,
                                                    value.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                                                    value.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                                                ),
                                                newsletter
                                            )
                                        }
                                    },
                                    onLegalNoticeClicked = remember(fragment) {
                                        {
                                            // The legal notice and privacy policy lambdas read no
                                            // result data, so they are keyed on the fragment
                                            // alone.
                                            fragment.accountDelegate.onGoToLegalNoticePressed()
                                        }
                                    },
                                    onPrivacyPolicyClicked = remember(fragment) {
                                        {
                                            fragment.accountDelegate.onGoToPrivacyPolicyPressed()
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }

            is AccountDelegateResult.AccountDelegateLinkAccounts.NeedLinkAccounts -> {
                // Copies email, auth token and provider into navigation arguments and leaves the
                // navigation to the delegate; nothing is drawn here.
                fragment.accountDelegate.goToLinkAccounts(
                    LinkAccountsArguments(
                        email = value.linkAccountsPresentationModel.email,
                        authToken = value.linkAccountsPresentationModel.authToken,
                        provider = value.linkAccountsPresentationModel.provider
                    )
                )
            }

            is AccountDelegateResult.NetworkError -> {
                fragment.showInternetError()
            }

            is AccountDelegateResult.AccountDelegateEmail.OnBlankEmailIntroduced -> {
                // no action required
            }

            is AccountDelegateResult.AccountDelegateEmail.OnInvalidPassword -> {
                // Password problems become input error states on the fragment instead of banners:
                // an invalid password gives Invalid, a missing one gives Blank and a short one
                // gives TooShort.
                fragment.linkAccountErrorState.value =
                    LinkAccountEmailInputError.Invalid
            }

            is AccountDelegateResult.AccountDelegateEmail.OnLoginFailed -> {
                // A failed login and a wrong email format both fall back to the generic error, not
                // to an input error state.
                fragment.showGenericError()
            }

            is AccountDelegateResult.AccountDelegateEmail.OnMissingPassword -> {
                fragment.linkAccountErrorState.value =
                    LinkAccountEmailInputError.Blank
            }

            is AccountDelegateResult.AccountDelegateEmail.OnPasswordTooShort -> {
                fragment.linkAccountErrorState.value =
                    LinkAccountEmailInputError.TooShort
            }

            is AccountDelegateResult.AccountDelegateEmail.OnWrongEmailFormatError -> {
                fragment.showGenericError()
            }

            is AccountDelegateResult.AccountDelegateLinkAccounts.OtpError -> {
                // Each OTP problem has its own banner: one for an incorrect or expired code, one
                // for a general OTP error and one for too many requests.
                fragment.showOtpErrorBanner()
            }

            is AccountDelegateResult.AccountDelegateEmail.SignInError -> {
                // Nothing happens when accountActionCallbacks is null; otherwise the call passes
                // resource ids for the message and the banner button, taken from the account UI
                // and base UI resources.
                fragment.accountActionCallbacks?.onAuthError(
                    authGenericError = AR.string.auth_generic_error,
                    bannerFeedbackUnderstoodButton = R.string.banner_feedback_understood_button
                )
            }

            is AccountDelegateResult.AccountDelegateSocial.SocialLoginSuccess -> {
                // This is also skipped without notice when no account action callbacks are set.
                fragment.accountActionCallbacks?.onAuthSuccess()
            }

            is AccountDelegateResult.AccountDelegateSocial.StartFacebookSignIn -> {
                // The callback given here sends the Facebook outcome back to the delegate: a
                // success forwards the whole result, an error calls the failure handler, and a
                // cancel is ignored.
                fragment.facebookSignInActivityDelegate.triggerSignIn(fragment) { result ->
                    when (result) {
                        is FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                            // no action required
                        }
                        is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> {
                            fragment.accountDelegate.onFacebookInfoReceived(result)
                        }
                        is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                            fragment.accountDelegate.onFacebookSignInFailed()
                        }
                    }
                }
            }

            is AccountDelegateResult.AccountDelegateSocial.StartGoogleSignIn -> {
                // Unlike the Facebook branch, no result callback is passed here, so this collector
                // does not handle the Google outcome.
                fragment.googleSignInActivityDelegate.triggerSignIn(fragment)
            }

            is AccountDelegateResult.AccountDelegateLinkAccounts.TooManyOtpRequestsError -> {
                fragment.showTooManyRequestsBanner()
            }

            is AccountDelegateResult.AccountDelegateSocial.FacebookEmailNotProvidedError -> {
                // Uses the same prepare-then-set order as the consents screen and replaces that
                // screen if it is showing.
                fragment.bindSideEffectView()
                fragment.binding.composeView.apply {
                    setContent {
                        RETheme {
                            // Both button lambdas are keyed on the fragment only, because neither
                            // reads data from this result.
                            LantevexFacebookEmailError(
                                onOpenHelpClicked = remember(fragment) {
                                    {
                                        // The title and URL strings are read when help is clicked,
                                        // not when the screen is drawn; requireContext throws
                                        // IllegalStateException if the fragment has been detached
                                        // by then.
                                        fragment.accountDelegate.onFacebookEmailErrorHelpClicked(
                                            fragment.requireContext()
                                                .getString(R.string.help_facebook_login_title),
                                            fragment.requireContext()
                                                .getString(R.string.help_facebook_login_url)
                                        )
                                    }
                                },
                                onAlternativeClicked = remember(fragment) {
                                    {
                                        fragment.accountDelegate.onFacebookEmailErrorAlternativeClicked()
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // The other results need nothing from this screen.
            else -> Unit
        }
    }
}
