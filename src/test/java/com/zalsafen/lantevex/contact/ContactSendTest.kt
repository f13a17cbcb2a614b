/*
 * Builds a small Koin graph around the app's contact data modules, replacing the network, system,
 * flag and lead-storage bindings so they point at a BackendServer on a free port. It then calls
 * ContactRepository.sendContact and inspects what the server recorded and what the leads cache
 * holds. Each test gets its own server from startBackend and its own graph from koin(), and
 * stopBackend closes both. koin() stores the graph it builds so the teardown can reach it.
 */
package com.zalsafen.lantevex.contact

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadsDatabase
import com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadsDatasource
import com.fenlelia.lantevex.contact.data.infrastructure.di.contactDataMapperModule
import com.fenlelia.lantevex.contact.data.infrastructure.di.contactDataModule
import com.fenlelia.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.model.UserContactDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.abtestingbase.feature.OneClickLeadMessageGigyaConsentFeature
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.systembase.data.cache.SystemCache
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A contact (message to the advertiser) sent through the app's contact repository, as
 * contactDataModule and contactDataMapperModule bind it, reaches the back-end replacement over the
 * app's Retrofit interface; the back end records it, and a contact it refuses comes back as the
 * app's ContactNotAddedThrowable. A plain Application stands in for LantevexApplication.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactSendTest {

    private lateinit var server: BackendServer
    /**
     * Stays null until a test calls koin(), so the teardown closes a graph only when one was
     * built.
     */
    private var koin: Koin? = null

    @Before
    fun startBackend() {
        // Port 0 lets the server take any free port; server.url() is read later to build the base
        // URL.
        server = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        // The app's modules are top-level values that hold their single instances; closing Koin
        // drops them, so the next test does not reuse a client bound to this test's back end.
        koin?.close()
        server.stop()
    }

    /**
     * Every feature flag reads as off for the feature bound in the graph below.
     */
    private val flagsOff = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag) = false
    }

    private fun koin(): Koin {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A log tracker whose three sinks drop everything; it goes to the call adapter's error
        // handling.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // What the app's network, system and flag modules bind, pointed at the back end here.
        val around = module {
            single {
                // The base URL ends in a slash, as Retrofit requires for relative endpoint paths
                // to resolve under it. Error responses are parsed through ApiErrorParser and the
                // app's error body converter.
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
            // A fixed device id, which the first test expects in the sent contact's deviceId. The
            // preferences file is named for this test.
            single { SystemRepository(SystemCache(context, context.getSharedPreferences("contact-system", 0))).apply { deviceId = "device-contact" } }
            single { PeriodicityTypeDomainDataMapper() }
            single { TransactionTypeDomainDataMapper() }
            single { PeriodicityTypeDataDomainMapper() }
            // This mapper takes one dependency from the same graph.
            single { TransactionTypeDataDomainMapper(get()) }
            single<UserAgentProvider> { object : UserAgentProvider { override val userAgent = "contact-test" } }
            single { OneClickLeadMessageGigyaConsentFeature(flagsOff) }
        }
        // The leads database in memory instead of the "leads-db" file.
        val leadsInMemory = module {
            // Room otherwise refuses queries on the main thread, which is where the tests read
            // leads from inside runBlocking.
            single<LeadsDatabase> {
                Room.inMemoryDatabaseBuilder(context, LeadsDatabase::class.java).allowMainThreadQueries().build()
            }
        }
        return koinApplication {
            androidContext(context)
            // leadsInMemory is listed last, so its LeadsDatabase binding replaces the file-backed
            // one; in Koin a later definition of the same type wins.
            modules(around, contactDataMapperModule, contactDataModule, leadsInMemory)
        }.koin.also { koin = it }
    }

    /**
     * Builds a rent contact of the standard type with a custom comment. Only the ad id and the
     * e-mail change between tests.
     */
    private fun contact(propertyId: String, email: String) = ContactDomainModel(
        property = PropertyKeyDomainModel(propertyId, OfferType.Rent),
        user = UserContactDomainModel(name = "Ana", email = email, phone = "612345678"),
        counterOffer = 0.0,
        type = InformationType.STANDARD,
        reason = null,
        comments = ContactCommentsDomainModel.Custom("Is it still available?"),
        recommendationId = "",
        createAlert = false,
        promotionId = "",
        clientId = ""
    )

    @Test
    fun `a contact sent through the app's repository is recorded by the back end and kept as a lead`() = runBlocking {
        val koin = koin()
        // sendContact suspends until the back end has answered, so the server's record can be read
        // straight after.
        koin.get<ContactRepository>().sendContact(contact("41000100", "ana@example.com"))

        val sent = server.contacts()
        assertEquals(1, sent.size)
        val dto = sent[0]
        assertEquals("41000100", dto.get("propertyId").asString)
        // The data mappers send OfferType.Rent as RENT and InformationType.STANDARD as STANDARD.
        assertEquals("RENT", dto.get("transactionType").asString)
        assertEquals("STANDARD", dto.get("contactType").asString)
        assertEquals("device-contact", dto.get("deviceId").asString)
        assertEquals("ana@example.com", dto.get("userEmail").asString)
        assertEquals("Is it still available?", dto.get("userComments").asString)
        // A successful send also writes a lead keyed by the ad id.
        assertTrue("the sent ad is stored as a lead", koin.get<LeadsDatasource>().getLeadByPropertyId("41000100") != null)
    }

    @Test
    fun `a contact about an ad the back end does not know fails with the app's contact error`() = runBlocking {
        val koin = koin()
        // runCatching keeps the thrown error so its type can be checked. If the send does not
        // throw, error is null and the next assertion fails.
        val error = runCatching { koin.get<ContactRepository>().sendContact(contact("99999999", "ana@example.com")) }
            .exceptionOrNull()
        assertTrue("got $error", error is ContactNotAddedThrowable)
        // A refused contact is neither recorded by the back end nor saved as a lead.
        assertTrue(server.contacts().isEmpty())
        assertTrue(koin.get<LeadsDatasource>().getLeadByPropertyId("99999999") == null)
    }
}
