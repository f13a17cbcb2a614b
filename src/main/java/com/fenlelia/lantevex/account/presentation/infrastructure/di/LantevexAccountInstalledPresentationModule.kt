/*
 * Registers the account screens' presentation objects in a Koin module: trackers, a consent
 * mapper, view models and the Google and Facebook sign-in delegates. When a view model is
 * resolved, Koin fills each constructor argument from the graph with get(). Screens that need an
 * Activity or Context must pass it through parametersOf when they resolve the view model. The view
 * model then forwards it to the router or navigator definitions it resolves. Lifetimes differ:
 * factory builds a fresh object per lookup, single shares one, and viewModel keeps the instance
 * with its ViewModelStore owner.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import android.app.Activity
import android.content.Context

import com.fenlelia.lantevex.account.presentation.mapper.AcceptRegistrationConsentsRequestPresentationDomainMapper
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityInstalledDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityInstalledDelegate
import com.fenlelia.lantevex.account.presentation.tracker.AcceptRegistrationConsentsTracker
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.ChangePasswordTracker
import com.fenlelia.lantevex.account.presentation.tracker.EmailValidationTracker
import com.fenlelia.lantevex.account.presentation.tracker.GuidedOnboardingBenefitsTracker
import com.fenlelia.lantevex.account.presentation.tracker.LinkAccountsTracker
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.account.presentation.tracker.RegisterUserTracker
import com.fenlelia.lantevex.account.presentation.tracker.RememberPasswordTracker
import com.fenlelia.lantevex.account.presentation.tracker.SingleEntryTracker
import com.fenlelia.lantevex.account.presentation.tracker.UpdateUserProfileTracker
import com.fenlelia.lantevex.account.presentation.viewmodel.AcceptRegistrationConsentsViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.EmailValidationViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.MagicLinkViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.RememberPasswordViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryMailViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryRegisterViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.UserProfileViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Holds no state of its own; it only takes effect once it is loaded into a Koin start-up together
 * with the modules that provide the use cases, routers and navigators resolved below.
 */
val lantevexAccountInstalledPresentationModule =
    module {

        // factoryOf resolves every constructor argument by type on each lookup, so two consumers
        // never share one tracker.
        factoryOf(::LinkAccountsTracker)

        factoryOf(::AcceptRegistrationConsentsTracker)

        factoryOf(::AccountTracker)

        // Declared single, so every consumer, such as SingleEntryRegisterViewModel, gets the same
        // RegisterUserTracker and shares whatever state it keeps.
        singleOf(::RegisterUserTracker)

        // One LoginTracker instance is shared, for example with SingleEntryMailViewModel.
        singleOf(::LoginTracker)

        factoryOf(::AcceptRegistrationConsentsRequestPresentationDomainMapper)

        // Resolving this view model without an Activity parameter fails, because the lambda
        // destructures exactly one value. The same activity is forwarded to the router,
        // legal-conditions navigator and unlocker definitions.
        viewModel { (activity: Activity) ->
            AccountViewModel(
                tracker = get(),
                authRouter = get { parametersOf(activity) },
                socialAuthenticationUseCase = get(),
                linkAccountsTracker = get(),
                acceptRegistrationConsentsUseCase = get(),
                acceptRegistrationConsentsTracker = get(),
                acceptRegistrationConsentsRequestPresentationDomainMapper = get(),
                legalConditionsNavigator = get { parametersOf(activity) },
                userEmailExistsUseCase = get(),
                linkAccountsOtpUseCase = get(),
                sendOtpCodeUseCase = get(),
                getLanguageUseCase = get(),
                applyUserSessionUseCase = get(),
                logMessageTracker = get(),
                unLockerService = get { parametersOf(activity) },
                // Request code handed to the social sign-in delegates
                facebookSignInActivityDelegate = get { parametersOf(1802) },
                googleSignInActivityDelegate = get { parametersOf(1802) }
            )
        }

        // Registered with factory, not viewModel, so each lookup builds a new instance that no
        // ViewModelStore retains.
        factory { (context: Context) ->
            SingleEntryMailViewModel(
                isUserLoggedUseCase = get(),
                authRouter = get { parametersOf(context) },
                tracker = get(),
                loginTracker = get(),
                userEmailExistsUseCase = get(),
                magicLinkLoginUseCase = get(),
                magicLinkTracker = get(),
                homeLauncher = get()
            )
        }

        // Only the navigator receives the context; every other argument is resolved from the graph
        // without parameters.
        viewModel { (context: Context) ->
            RememberPasswordViewModel(
                rememberPassword = get(),
                rememberPasswordTracker = get(),
                broadcastEventBus = get(),
                magicLinkSendUseCase = get(),
                magicLinkTracker = get(),
                navigator = get { parametersOf(context) }
            )
        }

        // Shared single instance, like the login and registration trackers.
        singleOf(::RememberPasswordTracker)

        // viewModelOf takes no runtime parameters; every constructor argument must already be
        // resolvable from the graph.
        viewModelOf(::SingleEntryLoginViewModel)

        viewModel { (context: Context) ->
            SingleEntryRegisterViewModel(
                registerUserUseCase = get(),
                registerUserTracker = get(),
                saveLoginInSmartLock = get(),
                tracker = get(),
                accountTracker = get(),
                logMessageTracker = get(),
                legalConditionsNavigator = get { parametersOf(context) }
            )
        }

        viewModelOf(::AcceptRegistrationConsentsViewModel)

        factoryOf(::SingleEntryTracker)

        // bind lets lookups for the FacebookSignInActivityDelegate type return this
        // implementation, as both delegate arguments at 60 and 133 do.
        factoryOf(::FacebookSignInActivityInstalledDelegate) bind FacebookSignInActivityDelegate::class

        // Typed to the interface so get() calls for GoogleSignInActivityDelegate match. The first
        // injected Int becomes signInRequestCode.
        factory<GoogleSignInActivityDelegate> { (requestCode: Int) ->
            GoogleSignInActivityInstalledDelegate(signInRequestCode = requestCode)
        }

        // Needs two parameters in this order, a Context and then an Int. The context is forwarded
        // to the AccountViewModel lookup and the Int to both delegate lookups. Because the
        // delegates are factories, these are separate instances from the ones AccountViewModel
        // builds with 1802.
        factory { (context: Context, requestCode: Int) ->
            AccountDelegate(
                accountViewModel = get { parametersOf(context) },
                googleSignInActivityDelegate = get { parametersOf(requestCode) },
                facebookSignInActivityDelegate = get { parametersOf(requestCode) }
            )
        }

        // The activity is only used to build the onboarding navigator.
        viewModel { (activity: Activity) ->
            GuidedOnboardingBenefitsViewModel(
                guidedOnboardingBenefitsNavigator = get { parametersOf(activity) },
                stringProvider = get(),
                tracker = get(),
                retrieveAutoLoginAccountUseCase = get(),
                loginServiceApplication = get()
            )
        }

        // Written out with named arguments; the wiring is the same as factoryOf, with both
        // trackers resolved from the graph on each call.
        factory {
            GuidedOnboardingBenefitsTracker(
                tracker = get(),
                attributeTracker = get()
            )
        }

        // The activity goes only to the router; magicLinkTracker comes from the graph.
        viewModel { (activity: Activity) ->
            MagicLinkViewModel(
                magicLinkRouter = get { parametersOf(activity) },
                magicLinkTracker = get()
            )
        }

        viewModelOf(::ChangePasswordViewModel)

        viewModelOf(::UpdatePasswordViewModel)

        viewModelOf(::UserProfileViewModel)

        factoryOf(::ChangePasswordTracker)

        factoryOf(::UpdateUserProfileTracker)

        // Registered with factoryOf, not viewModel, so it is not retained across configuration
        // changes by a ViewModelStore.
        factoryOf(::EmailValidationViewModel)

        factoryOf(::EmailValidationTracker)
    }
