/*
 * Builds LoginAfterContactViewModel by hand on a Koin graph of the app's contact data and domain
 * modules pointed at a BackendServer, with recording fakes for the tagging tracker and the
 * navigator. The tests then drive its password and e-mail-step calls. The view model's side
 * effects are collected into a list from its own scope, and awaitEffects idles the main looper
 * until the expected count arrives, because the back end answers on another thread. Outcomes are
 * read three ways: from the effects, from the names of tracked events, and from logins made
 * straight against the back end. The last test instead builds the contact screen's tracker, with a
 * consents manager that denies the analytics vendor.
 */
package com.zalsafen.lantevex.contact

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.fenlelia.android.analytics.adobe.AdobeConfig
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadsDatabase
import com.fenlelia.lantevex.contact.data.infrastructure.di.contactDataMapperModule
import com.fenlelia.lantevex.contact.data.infrastructure.di.contactDataModule
import com.fenlelia.lantevex.contact.domain.infrastructure.di.contactDomainModule
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.zalsafen.lantevex.abtestingbase.feature.OneClickLeadMessageGigyaConsentFeature
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.contact.infrastructure.di.contactPresentationModule
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.MerchanContactTrackingMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker
import com.zalsafen.lantevex.contact.view.tracker.LoginAfterContactTracker
import com.zalsafen.lantevex.contact.view.viewmodel.LoginAfterContactSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.LoginAfterContactViewModel
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.systembase.data.cache.SystemCache
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactEventTrackingModel
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * After a first contact the user picks a password. The login-after-contact view model checks it
 * by its rules, and a password that passes them is set through the app's contact data and domain
 * modules on the back-end replacement, which then logs the user in with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginAfterContactTest {

    private lateinit var server: BackendServer
    private var koin: Koin? = null
    /**
     * Simple class names of every Event and EventUser tracked, in the order they came.
     */
    private val tracked = mutableListOf<String>()
    /**
     * The Event objects themselves, kept so a test can read their extra properties.
     */
    private val events = mutableListOf<Event>()
    /**
     * Property ids passed to goToSuggestedProperties; an empty string stands for a null key.
     */
    private val suggested = mutableListOf<String>()

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        koin?.close()
        server.stop()
    }

    private val flagsOff = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag) = false
    }

    /**
     * Records events and user events, and drops screens, forms, sign-outs, session ends and debug
     * events.
     */
    private val tracker = object : TaggingPlanTracker {
        override fun track(screen: Screen) = Unit
        override fun track(form: Form) = Unit
        override fun track(event: Event) { tracked += event::class.simpleName.orEmpty(); events += event }
        override fun track(event: EventUser) { tracked += event::class.simpleName.orEmpty() }
        override fun track(event: Event.SignedOut) = Unit
        override fun sessionEnded() = Unit
        override fun trackDebugEvent(event: DebugTrackingEvent) = Unit
    }

    private val navigator = object : LoginAfterContactNavigator {
        override fun goToSuggestedProperties(
            propertyKeyPresentationModel: PropertyKeyPresentationModel?,
            purchaseType: PurchaseType?,
            isPremiumAd: Boolean,
            isAdvancedAd: Boolean,
            originPageType: PageType,
        ) {
            suggested += propertyKeyPresentationModel?.propertyId.orEmpty()
        }
    }

    private fun koin(): Koin {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // What the app's network, system and flag modules bind, pointed at the back end here.
        val around = module {
            single {
                CommonRetrofit(
                    BaseUrl.ApiGateway(server.url() + "/"),
                    OkHttpClient(),
                    GsonConverterFactory.create(),
                    ResultCallAdapterFactory.create(
                        ApiErrorParser(context, ApiError.Factory()),
                        ErrorApiModelBodyConverter(GsonWrapper()),
                        quiet
                    ),
                    HttpLoggingInterceptor(),
                    emptyList(),
                    null
                )
            }
            single { SystemRepository(SystemCache(context, context.getSharedPreferences("contact-system", 0))).apply { deviceId = "device-contact" } }
            single { PeriodicityTypeDomainDataMapper() }
            single { TransactionTypeDomainDataMapper() }
            single { PeriodicityTypeDataDomainMapper() }
            single { TransactionTypeDataDomainMapper(get()) }
            single<UserAgentProvider> { object : UserAgentProvider { override val userAgent = "contact-test" } }
            single { OneClickLeadMessageGigyaConsentFeature(flagsOff) }
            // The leads database lives in memory, bound in this same module, so no database file
            // is left after a test.
            single<LeadsDatabase> {
                Room.inMemoryDatabaseBuilder(context, LeadsDatabase::class.java).allowMainThreadQueries().build()
            }
        }
        return koinApplication {
            androidContext(context)
            // contactDomainModule sits on top of the data modules and supplies the use cases the
            // view model takes from the graph.
            modules(around, contactDataMapperModule, contactDataModule, contactDomainModule)
        }.koin.also { koin = it }
    }

    /** The view model as contactInstalledModule builds it, for the logged user given. */
    private fun viewModel(user: UserLogged): Pair<LoginAfterContactViewModel, MutableList<LoginAfterContactSideEffect>> {
        // Each call builds and stores a new graph, so a test calls this once; the teardown closes
        // only the last graph stored.
        val koin = koin()
        val viewModel = LoginAfterContactViewModel(
            updatePasswordAfterContactUseCase = koin.get(),
            loginAfterContactNavigator = navigator,
            tracker = LoginAfterContactTracker(tracker),
            getUserLoggedUseCase = object : GetUserLoggedUseCase {
                override suspend fun getUserLogged(): UserLogged = user
            },
            getDuplicateAdsUseCase = koin.get(),
            duplicateContactsDomainArgumentsMapper = DuplicateContactsDomainArgumentsMapper(),
        )
        val effects = mutableListOf<LoginAfterContactSideEffect>()
        // The collector starts in the view model's scope, which runs on the main thread. Later
        // effects reach the list only when the main looper is idled, as awaitEffects does.
        viewModel.viewModelScope.launch { viewModel.sideEffect.collect { effects += it } }
        return viewModel to effects
    }

    private fun alice(email: String = "alice@example.com") =
        UserLogged.Validated(userId = "1001", authenticationToken = "t", phone = "600111222", userName = email, userUId = "u-alice")

    /** Runs the main looper until [count] side effects came or five seconds passed (the back end answers on its own thread). */
    private fun awaitEffects(effects: List<LoginAfterContactSideEffect>, count: Int) {
        // Gives up after five seconds without failing, and the caller's assertions then report
        // whatever arrived.
        val end = System.currentTimeMillis() + 5_000
        while (effects.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Posts JSON credentials to the back end's login endpoint and returns the status code; use
     * closes the response.
     */
    private fun backendLogin(email: String, password: String): Int {
        val body = """{"username":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/auth/login").post(body).build()).execute().use {
            return it.code
        }
    }

    @Test
    fun `a password is checked rule by rule and only the first broken rule is told`() {
        val (viewModel, effects) = viewModel(alice())
        // Each candidate passes the checks the previous one broke and breaks the next. Three
        // letters is too short, eight lowercase letters lack an uppercase, eight uppercase lack a
        // lowercase, mixed letters lack a digit, and letters with a digit lack a special
        // character. Waiting for one more effect after each call keeps the effects in call order.
        listOf("abc", "abcdefgh", "ABCDEFGH", "Abcdefgh", "Abcdefg1").forEach {
            viewModel.onUpdatePassword(it)
            awaitEffects(effects, effects.size + 1)
        }
        assertEquals(
            listOf(
                LoginAfterContactSideEffect.InvalidPasswordError,
                LoginAfterContactSideEffect.MissingUppercase,
                LoginAfterContactSideEffect.MissingLowercase,
                LoginAfterContactSideEffect.MissingNumber,
                LoginAfterContactSideEffect.MissingSpecialCharacter,
            ),
            effects,
        )
        // Five refused passwords lead to a single tracked ResetPasswordError, so only one of these
        // rule failures is tracked.
        assertEquals(listOf("ResetPasswordError"), tracked)
        // The account's existing back-end password still works, since no candidate reached the
        // back end.
        assertEquals(200, backendLogin("alice@example.com", "secret1"))
    }

    @Test
    fun `a password that keeps the rules is set on the back end and logs the user in`() {
        val (viewModel, effects) = viewModel(alice())
        viewModel.onUpdatePassword("Abcdef1!")
        awaitEffects(effects, 1)

        // The success effect carries the e-mail that the logged user holds as userName.
        assertEquals(listOf(LoginAfterContactSideEffect.UpdatePasswordSuccessfully("alice@example.com")), effects)
        assertEquals(listOf("ResetPasswordSuccess"), tracked)
        assertEquals(200, backendLogin("alice@example.com", "Abcdef1!"))
        // The old password now gets 400, so the update replaced it rather than adding a second
        // one.
        assertEquals(400, backendLogin("alice@example.com", "secret1"))
    }

    @Test
    fun `a password the back end refuses is told as an update error and nothing changes`() {
        // A logged user whose password update the back end refuses; the same valid password then
        // ends in UpdatePasswordError.
        val (viewModel, effects) = viewModel(alice(email = "mallory@example.com"))
        viewModel.onUpdatePassword("Abcdef1!")
        awaitEffects(effects, 1)

        assertEquals(listOf(LoginAfterContactSideEffect.UpdatePasswordError), effects)
        assertEquals(listOf("ResetPasswordError"), tracked)
        // The known account keeps its existing password, so the refused update changed nothing
        // there.
        assertEquals(200, backendLogin("alice@example.com", "secret1"))
    }

    @Test
    fun `closing the e-mail step after contacting a rented ad goes on to suggested ads`() {
        val (viewModel, effects) = viewModel(alice())
        viewModel.onEmailValidationClosed(
            PropertyKeyPresentationModel("41000100", com.fenlelia.lantevex.base.domain.enums.OfferType.Rent),
            PurchaseType.SECOND_HAND,
            isPremiumAd = false,
            isAdvancedAd = false,
            originPageType = PageType.values().first(),
        )
        // awaitEffects returns on the first side effect or after five seconds, whichever comes
        // first. Either way, the view model's coroutine gets time to call the navigator.
        awaitEffects(effects, 1)

        assertEquals(listOf("41000100"), suggested)
    }

    @Test
    fun `the lead sent to a duplicate ad carries no e-mail when the user declined the analytics vendor`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Delegates every ConsentsManager call to NoOp except the vendor status, which is always
        // Denied.
        val declined = object : ConsentsManager by ConsentsManager.NoOp {
            override fun getVendorStatus(vendor: CookieVendor) = ConsentStatus.Denied
        }
        // The contact screen's tracker as contactPresentationModule builds it.
        val contactTracker = koinApplication {
            modules(contactPresentationModule, module {
                single<TaggingPlanTracker> { tracker }
                single { ContactEventTrackingMapper(MerchanContactTrackingMapper()) }
                // The analytics vendor reads its consent from the denying manager above.
                single { AdobeAnalyticsVendor(context, AdobeConfig("", 1), declined) }
            })
        }.koin.get<ContactTracker>()
        // A detail-page lead for a rented ad; the positional values follow the order of
        // ContactEventTrackingModel's constructor.
        val lead = ContactEventTrackingModel(
            "rent", "PRIVATE", "1", SellType.SECOND_HAND, "", "homes", "", "", "Madrid", 900,
            Merchan.Lead("41000100", PackType.Basic), ContactPageType.Detail, null, PackType.Basic
        )

        // An e-mail and a phone are passed in, yet the tracked event must carry an empty
        // user_email because the vendor's consent is denied.
        contactTracker.onContactDuplicateSent(lead, "alice@example.com", "600111222", "detail")

        // single() also fails unless exactly one Event was tracked.
        assertEquals("", events.single().extraProperties.toMap()["user_email"])
    }
}
