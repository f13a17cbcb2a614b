/*
 * Drives the neighbourhood guide's use cases against a BackendServer that is started before each
 * test and stopped after it. koin() builds a container from the guide's data and domain modules,
 * the filter and common mapper modules, and a module that supplies everything else those need.
 * That extra module points two named Retrofit instances and a PropertiesApiClient at the server,
 * makes the user a guest and turns consent handling and feature flags off. The first test relies
 * on call order: it picks a suggestion, sends a rating for it, reads the guide with ads, then
 * reads the municipality. The second only requires that an unknown code ends in an exception.
 */
package com.zalsafen.lantevex.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDataDomainMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.geoadvisor.data.infrastructure.di.geoAdvisorDataModule
import com.fenlelia.lantevex.geoadvisor.domain.infrastructure.di.geoAdvisorDomainModule
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorRateBodyDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorSuggestionsUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.SendGeoAdvisorRatingUseCase
import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.abtestingbase.feature.PlaceholdersV2SearchWithoutLatLngFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.cache.data.CacheHandler
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.filter.infrastructure.di.filterBaseMapperModule
import com.zalsafen.lantevex.filter.infrastructure.di.filterBaseModule
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.UrlMarketPlaceSharedMapper
import com.zalsafen.lantevex.properties.common.data.infrastructure.di.propertiesCommonDataMapperModule
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiClient
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiInterface
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SaitamaVersionDtoMapper
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.user.domain.service.GetUserService
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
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
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The neighbourhood guide through the app's own use cases and repository, as
 * geoAdvisorDataModule and geoAdvisorDomainModule bind them, against the back-end replacement: a
 * suggestion picked by its text opens the guide of that location (its code read as numbers by
 * GetGeoAdvisorUseCase), with the sale and rent ads the back end finds there; a rating sent through
 * SendGeoAdvisorRatingUseCase comes back in the guide's ratings; an unknown location is an error.
 * A plain Application stands in for LantevexApplication.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoAdvisorBackendTest {

    private lateinit var server: BackendServer
    private var koin: Koin? = null

    @Before
    fun startBackend() {
        // The base URL used below is read from server.url() after start, so no address is fixed in
        // the test.
        server = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        // Closes the container before stopping the server it points at.
        koin?.close()
        server.stop()
    }

    /**
     * Disables every flag, for ShowHideSubsidiesFeature and
     * PlaceholdersV2SearchWithoutLatLngFeature.
     */
    private val flagsOff = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag) = false
    }

    private fun koin(): Koin {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A LogMessageTracker whose three trackers drop every event and message.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // A local factory, so each call makes its own CommonRetrofit with the same settings. The
        // base URL gets a trailing slash, as Retrofit base URLs need one.
        fun retrofit() = CommonRetrofit(
            BaseUrl.ApiGateway(server.url() + "/"),
            OkHttpClient(),
            GsonConverterFactory.create(),
            ResultCallAdapterFactory.create(ApiErrorParser(context, ApiError.Factory()), ErrorApiModelBodyConverter(GsonWrapper()), quiet),
            HttpLoggingInterceptor(),
            emptyList(),
            null
        )
        // What the app's network, user, consent and base mapper modules bind, pointed at the back end here.
        val around = module {
            // The two qualifiers get separate instances, and both point at the same server.
            single(named("lantevexApiAuthenticated")) { retrofit() }
            single(named("lantevexSearchRetrofit")) { retrofit() }
            // Gets a Retrofit of its own, a 1 MiB HTTP cache under the app cache directory, a
            // version provider that answers null and the placeholders feature with flags off.
            single {
                PropertiesApiClient(
                    retrofit().buildCoroutines(PropertiesApiInterface::class.java),
                    Cache(File(context.cacheDir, "home-http"), 1024 * 1024),
                    SaitamaVersionDtoMapper(object : SaitamaVersionProvider { override val version: Int? = null }),
                    PlaceholdersV2SearchWithoutLatLngFeature(flagsOff)
                )
            }
            // Every user lookup returns a guest.
            single<GetUserService> { object : GetUserService { override suspend fun getUser(): User = UserGuest.any() } }
            single<ConsentsManager> { ConsentsManager.NoOp }
            // Reuses the process-wide CacheHandler instance instead of a new one.
            single { CacheHandler.getInstance() }
            single { PropertyTypeDomainDataMapper() }
            single { PropertySubTypeDomainDataMapper() }
            single { PeriodicityTypeDomainDataMapper() }
            single { TransactionTypeDomainDataMapper() }
            single { PeriodicityTypeDataDomainMapper() }
            single { TransactionTypeDataDomainMapper(get()) }
            single { PurchaseTypeDataDomainMapper() }
            single { CategoryTypeDomainDataMapper() }
            // CategorySubtypeDataDomainMapper is passed as it stands, not constructed.
            single { CategoryTypeDataDomainMapper(CategorySubtypeDataDomainMapper) }
            single { BoundingBoxDomainDtoMapper() }
            single { PolygonDomainDtoMapper() }
            single { CoordinateDtoDomainMapper() }
            single { PolygonDtoDomainMapper(get()) }
            single { BoundingBoxDtoDomainMapper() }
            single { BoundingBoxDomainMapper() }
            single { ShowHideSubsidiesFeature(flagsOff) }
            single { UrlMarketPlaceSharedMapper() }
        }
        // Gives the modules the application Context. Lookups must use the returned Koin, because
        // nothing is started globally.
        return koinApplication {
            androidContext(context)
            modules(
                around, propertiesCommonDataMapperModule, filterBaseMapperModule, filterBaseModule,
                geoAdvisorDataModule, geoAdvisorDomainModule
            )
        }.koin.also { koin = it }
    }

    @Test
    fun `a picked suggestion opens the guide of its location with the ads and ratings the back end has`() = runBlocking {
        val koin = koin()
        // single() throws unless the back end returns exactly one suggestion for "Salam".
        val picked = koin.get<GetGeoAdvisorSuggestionsUseCase>().execute("Salam").single()
        // The picked suggestion carries this nine-part location code, which every later call
        // reuses.
        assertEquals("724,0,28,0,0,79,0,4,0", picked.combinedLocationsIds)

        // Two ratings; the guide read below reports 4 as its global value and 3 as its security
        // value.
        val rating = GeoAdvisorRateBodyDomainModel(
            listOf(GeoAdvisorRateBodyDomainModel.Rating("1", 4, 5), GeoAdvisorRateBodyDomainModel.Rating("2", 3, 5))
        )
        // Sent before the guide is read, so that the guide's ratings include it.
        koin.get<SendGeoAdvisorRatingUseCase>().execute(picked.combinedLocationsIds, rating)

        // getGeoAdvisorWithAds adds the sale and rent ads to the guide that execute returns.
        val guide = koin.get<GetGeoAdvisorUseCase>().getGeoAdvisorWithAds(picked.combinedLocationsIds)
        assertEquals("Salamanca", guide.zone)
        assertEquals("Madrid", guide.municipality)
        assertEquals(picked.combinedLocationsIds, guide.combinedLocations)
        // The ads are the homes (the default filter's kind) of the back end's data in Salamanca;
        // the counts are of all its ads, an office and a shop among them.
        assertEquals(setOf("41000107", "41000212", "41000282"), guide.saleAds.map { it.propertyKey.propertyId }.toSet())
        assertEquals(setOf("41000247"), guide.rentAds.map { it.propertyKey.propertyId }.toSet())
        // The counts include ads not in the lists (4 for sale against 3 listed, 2 for rent against
        // 1), because they cover every kind of ad.
        assertEquals(4, guide.priceInfo!!.buy.properties)
        assertEquals(2, guide.priceInfo!!.rent.properties)
        // A count of 1 means this server started with no ratings for the location.
        assertEquals(1, guide.ratings!!.count)
        assertEquals(4f, guide.ratings!!.global!!, 1e-4f)
        assertEquals(3f, guide.ratings!!.security!!, 1e-4f)
        // No rating was sent for parks, so it is null, not zero.
        assertEquals(null, guide.ratings!!.parks)

        // This code differs from the picked one only in its eighth part and returns the
        // municipality's guide, whose neighbourhoods are listed below.
        val madrid = koin.get<GetGeoAdvisorUseCase>().execute("724,0,28,0,0,79,0,0,0")
        assertEquals(listOf("Centro", "Salamanca"), madrid.neighborhoods.map { it.name })
        // The second neighbourhood, Salamanca, carries the same code as the picked suggestion.
        assertEquals(picked.combinedLocationsIds, madrid.neighborhoods[1].combinedLocations)
    }

    @Test
    fun `a location the back end does not know is an error, not a guide`() = runBlocking {
        // runCatching also wraps koin(), so a failure to build the container counts as the
        // expected error too; only the presence of some exception is checked.
        val error = runCatching { koin().get<GetGeoAdvisorUseCase>().execute("724,0,99,0,0,0,0,0,0") }.exceptionOrNull()
        // The message includes what was caught, or null.
        assertTrue("got $error", error != null)
    }
}
