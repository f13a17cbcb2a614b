/*
 * Declares a Koin module that wires the contact feature's presenter, view models, navigators,
 * router, tracker and mappers, then groups it with the contact data, presentation and domain
 * modules in one list. Most entries are factories whose first injection parameter is an Activity,
 * which they pass on through parametersOf to the navigators and routers they resolve, so
 * screen-bound objects are built anew for each Activity. The success navigation, two mappers and
 * the login launcher are singletons shared by every caller. Each plain get() must match a
 * definition somewhere in the loaded Koin graph, or resolution fails at runtime when that factory
 * runs.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.app.Activity
import com.fenlelia.lantevex.contact.data.infrastructure.di.contactDataModule
import com.fenlelia.lantevex.contact.domain.infrastructure.di.contactDomainModule
import com.zalsafen.lantevex.contact.infrastructure.di.contactPresentationModule
import com.zalsafen.lantevex.contact.view.installed.navigator.ContactSentSuccessfullyNavigationImpl
import com.zalsafen.lantevex.contact.view.installed.navigator.LoginAfterContactNavigatorImpl
import com.zalsafen.lantevex.contact.view.installed.presenter.ContactFormPresenterImpl
import com.zalsafen.lantevex.contact.view.installed.viewmodel.ContactBarViewModelImpl
import com.zalsafen.lantevex.contact.view.installed.viewmodel.ContactFormViewModelImpl
import com.zalsafen.lantevex.contact.view.installed.viewmodel.ContactSuccessWithLoginViewModelImpl
import com.zalsafen.lantevex.contact.view.installed.viewmodel.ContactViewModelImpl
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarOneClickContactDomainMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactCallTrackingPresentationDomainMapper
import com.zalsafen.lantevex.contact.view.navigator.LoginAfterContactLauncherImpl
import com.zalsafen.lantevex.contact.view.navigator.LoginAfterContactRouter
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.view.tracker.LoginAfterContactTracker
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormViewModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactSuccessWithLoginViewModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactViewModel
import com.zalsafen.lantevex.contact.view.viewmodel.LoginAfterContactViewModel
import com.zalsafen.lantevex.navigation.contact.ContactSentSuccessfullyNavigation
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactLauncher
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Private, so these definitions reach Koin only through the contactInstalledModules list below.
 */
private val contactInstalledModule = module {

  // A new presenter is created on each injection. The destructured Activity is read from the first
  // injection parameter, so callers must pass parametersOf(activity) or resolution fails. That
  // Activity is forwarded to the agency properties navigator and the contact form router.
  factory<ContactFormPresenter> { (activity: Activity) ->
    ContactFormPresenterImpl(
      sendContactMessageWithLoginUseCase = get(),
      sendContactPhoneCallUseCase = get(),
      contactViewDomainMapper = get(),
      validateContactFormUseCase = get(),
      contactFormTracker = get(),
      getContactUserDataUseCase = get(),
      contactUserInfoDomainViewMapper = get(),
      contactLoginDomainViewMapper = get(),
      agencyPropertiesNavigator = get { parametersOf(activity) },
      contactFormRouter = get { parametersOf(activity) },
      getSinglePropertyDetailUseCase = get(),
      propertyKeyViewDomainMapper = get(),
      performanceWrapper = get(),
      contactFormPresentationMapper = get(),
      getDuplicateAdsUseCase = get(),
      duplicateContactsDomainUiMapper = get(),
      reDateUtils = get(),
      isUserLoggedUseCase = get(),
      stringProvider = get(),
      suggestedPropertiesRequestViewDomainMapper = get(),
      getSuggestedPropertiesUseCase = get(),
    )
  }

  // Takes the same dependencies as the presenter above, plus the call-tracking phone use case and
  // feature flag. A dependency added to one of these two constructors is not picked up by the
  // other.
  factory<ContactFormViewModel> { (activity: Activity) ->
    ContactFormViewModelImpl(
      sendContactMessageWithLoginUseCase = get(),
      sendContactPhoneCallUseCase = get(),
      contactViewDomainMapper = get(),
      validateContactFormUseCase = get(),
      contactFormTracker = get(),
      getContactUserDataUseCase = get(),
      contactUserInfoDomainViewMapper = get(),
      contactLoginDomainViewMapper = get(),
      agencyPropertiesNavigator = get { parametersOf(activity) },
      contactFormRouter = get { parametersOf(activity) },
      getSinglePropertyDetailUseCase = get(),
      propertyKeyViewDomainMapper = get(),
      performanceWrapper = get(),
      contactFormPresentationMapper = get(),
      getDuplicateAdsUseCase = get(),
      duplicateContactsDomainUiMapper = get(),
      reDateUtils = get(),
      isUserLoggedUseCase = get(),
      stringProvider = get(),
      suggestedPropertiesRequestViewDomainMapper = get(),
      getSuggestedPropertiesUseCase = get(),
      getContactCallTrackingPhoneUseCase = get(),
      kaisaCallTrackingFeature = get(),
    )
  }

  // Only contactRouter and detailContactNavigator are built with the Activity; every other
  // dependency comes from the graph with no parameters.
  factory<ContactViewModel> { (activity: Activity) ->
    ContactViewModelImpl(
      tracker = get(),
      contactRouter = get { parametersOf(activity) },
      detailContactNavigator = get { parametersOf(activity) },
      sendContactToDuplicateAdsUseCase = get(),
      contactViewDomainMapper = get(),
      getContactUserDataUseCase = get(),
      duplicateContactsArgumentsUiMapper = get(),
      contactEventTrackingMapper = get(),
    )
  }

  // The Activity goes straight into the constructor rather than through get(), so each navigator
  // keeps a reference to the Activity it was resolved with.
  factory<LoginAfterContactNavigator> { (activity: Activity) ->
    LoginAfterContactNavigatorImpl(
      activity = activity,
      suggestedPropertiesNavigation = get()
    )
  }

  // Built once, with no parameters, and shared by every screen that requests it.
  single<ContactSentSuccessfullyNavigation> { ContactSentSuccessfullyNavigationImpl() }

  // Parameters are read by position, so callers must pass parametersOf(activity,
  // onNavigationResult) in exactly that order. Koin cannot check these types, so a swapped or
  // missing value only fails when this router is resolved.
  factory<LoginAfterContactRouter> { params ->
    LoginAfterContactRouter(
      originActivity = params[0],
      authLauncher = get(),
      onNavigationResult = params[1],
    )
  }

  // Takes no parameters and returns a new tracker on each request, each wrapping the tracker
  // resolved from the graph.
  factory<LoginAfterContactTracker> {
    LoginAfterContactTracker(
      tracker = get()
    )
  }

  // Both authRouter and loginAfterContactNavigator receive the same Activity; the navigator comes
  // from the LoginAfterContactNavigator factory declared above.
  factory<ContactSuccessWithLoginViewModel> { (activity: Activity) ->
    ContactSuccessWithLoginViewModelImpl(
      authRouter = get { parametersOf(activity) },
      loginService = get(),
      loginTracker = get(),
      loginAfterContactNavigator = get { parametersOf(activity) },
      duplicateContactsDomainArgumentsMapper = get(),
      getDuplicateAdsUseCase = get(),
      logMessageTracker = get(),
    )
  }

  // singleOf fills the constructor arguments with get() and keeps one instance. It is registered
  // under the concrete class type, which is the type the contact bar view model requests.
  singleOf(::ContactBarOneClickContactDomainMapper)

  // Same pattern as the mapper above: one shared instance under its concrete type, injected into
  // the contact bar view model.
  singleOf(::ContactCallTrackingPresentationDomainMapper)

  // Only contactBarNavigator is built with the Activity. The two singleton mappers declared just
  // above are injected here.
  factory<ContactBarViewModel> { (activity: Activity) ->
    ContactBarViewModelImpl(
      contactBarNavigator = get { parametersOf(activity) },
      contactViewDomainMapper = get(),
      sendContactPhoneCallUseCase = get(),
      tracker = get(),
      contactViewArgumentsMapper = get(),
      sendContactExternalUrlUseCase = get(),
      contactBarUiMapper = get(),
      getContactUserDataUseCase = get(),
      callPhoneDomainPresentationMapper = get(),
      oneClickLeadUseCase = get(),
      contactBarOneClickContactDomainMapper = get(),
      oneClickContactSentDomainPresentationMapper = get(),
      saveOneClickLeadMessageLegalCompliancePreferenceUseCase = get(),
      oneClickLeadLegalComplianceUseCase = get(),
      contactFavoriteEventTrackingMapper = get(),
      contactAlertEventTrackingMapper = get(),
      saveOneClickLeadMessagePreferenceUseCase = get(),
      createAdAlertUseCase = get(),
      propertyKeyViewDomainMapper = get(),
      kaisaCallTrackingFeature = get(),
      getContactCallTrackingPhoneUseCase = get(),
      contactCallTrackingPresentationDomainMapper = get(),
      hasContactedPropertyUseCase = get(),
      repeatedLeadsFeature = get(),
      getOneClickLeadUseCase = get(),
      sendOneClickLeadMessageUseCase = get(),
    )
  }

  // One shared instance, registered under both the implementation class and the
  // LoginAfterContactLauncher interface, so a request for either type returns the same object.
  singleOf(::LoginAfterContactLauncherImpl) { bind<LoginAfterContactLauncher>() }

  // Registered under its concrete class rather than an interface. Its navigator is built from the
  // factory above with this same Activity, so each view model navigates from its own screen.
  factory<LoginAfterContactViewModel> { (activity: Activity) ->
    LoginAfterContactViewModel(
      updatePasswordAfterContactUseCase = get(),
      loginAfterContactNavigator = get { parametersOf(activity) },
      tracker = get(),
      getUserLoggedUseCase = get(),
      getDuplicateAdsUseCase = get(),
      duplicateContactsDomainArgumentsMapper = get(),
    )
  }
}

/**
 * Loading this list registers all four modules together.
 */
val contactInstalledModules = listOf(
  contactInstalledModule,
  contactDataModule,
  contactPresentationModule,
  contactDomainModule,
)
