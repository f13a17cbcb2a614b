/*
 * Starts a BackendServer before each test and stops it afterwards. It builds the app's
 * PropertiesApiClient by hand over Retrofit, Gson and the app's result call adapter, then sends
 * one filter for sale homes in Madrid to it. One test pages through every result and checks the
 * count and the price order. Another stops the server to check the type of error thrown. A third
 * passes a page through the list mapper that propertiesCommonDataMapperModule binds.
 */
package com.zalsafen.lantevex.list

import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.network.api.throwable.ApiThrowable
import com.zalsafen.lantevex.abtestingbase.feature.PlaceholdersV2SearchWithoutLatLngFeature
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.UrlMarketPlaceSharedMapper
import com.zalsafen.lantevex.properties.common.data.infrastructure.di.propertiesCommonDataMapperModule
import com.zalsafen.lantevex.properties.common.domain.model.properties
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterRequestModel
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholderType
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiClient
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiInterface
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SaitamaVersionDtoMapper
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The results list's search (PropertiesApiClient.placeholdersSearch, the call that
 * PropertiesInstalledRepository.getProperties makes) goes to the back-end replacement over the
 * app's Retrofit interface and result call adapter, and the ads it reads are the ones the back end
 * computed for the filters: sale homes in Madrid province, cheapest first, one page.
 * A plain Application stands in for LantevexApplication until the start path compiles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PropertiesListSearchTest {

    private lateinit var server: BackendServer
    /**
     * Records whether the server still runs, so stopBackend does not stop a server that a test has
     * already stopped.
     */
    private var running = false

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        running = true
    }

    @After
    fun stopBackend() {
        if (running) server.stop()
    }

    /**
     * Answers false for every flag, so each feature built from it
     * (PlaceholdersV2SearchWithoutLatLngFeature, ShowHideSubsidiesFeature) sees its flag off.
     */
    private val flagsOff = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag) = false
    }

    private fun client(): PropertiesApiClient {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A LogMessageTracker whose three trackers do nothing, so the call adapter's error path
        // can log without any tracking set up.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // Retrofit rejects a base URL that does not end in a slash, hence the appended "/";
        // ResultCallAdapterFactory is what turns failures into the ApiThrowable that the second
        // test expects.
        val api = Retrofit.Builder()
            .baseUrl(server.url() + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(
                ResultCallAdapterFactory.create(
                    ApiErrorParser(context, ApiError.Factory()),
                    ErrorApiModelBodyConverter(GsonWrapper()),
                    quiet
                )
            )
            .build()
            .create(PropertiesApiInterface::class.java)
        // Each call builds a new client, but every client's 1 MiB OkHttp Cache points at the same
        // list-http directory under the app's cache dir.
        return PropertiesApiClient(
            api,
            Cache(File(context.cacheDir, "list-http"), 1024 * 1024),
            SaitamaVersionDtoMapper(object : SaitamaVersionProvider { override val version: Int? = null }),
            PlaceholdersV2SearchWithoutLatLngFeature(flagsOff)
        )
    }

    /**
     * Every filter is null except home, sale, the location id and paging; sort 1 is the order that
     * the first test checks as ascending price.
     */
    private fun saleHomesInMadrid(page: Int, pageSize: Int) = FilterRequestModel(
        propertySubTypeList = null, propertyType = PropertyType.HOME, paymentPeriodicity = null,
        transactionType = TransactionType.SALE, purchaseType = null, text = null, locations = "0-EU-ES-28",
        priceFrom = null, priceTo = null, surfaceFrom = null, surfaceTo = null, roomsFrom = null, roomsTo = null,
        bathroomsFrom = null, bathroomsTo = null, conservationStates = null, userUid = null, extras = null,
        longitude = null, latitude = null, clientId = null, page = page, pageSize = pageSize, sort = 1,
        zipCode = null, publicationDate = null, hasVideosOrTourVirtual = null, hasPriceDrop = null,
        isBankFlats = null, hasSubsidies = null, floorTypes = null, orientations = null, occupancyStatus = null,
        rentalDuration = null, contracts = null
    )

    @Test
    fun `the list's search reads the ads the back end found for its filters`() = runBlocking {
        val api = client()
        // Page 1 of size 2 reports the total count in info and returns two placeholders.
        val first = api.placeholdersSearch(saleHomesInMadrid(page = 1, pageSize = 2))
        val count = first.info.count.toInt()
        // More than two ads are needed for the paging below to span several pages.
        assertTrue("the back end has sale homes in Madrid", count > 2)
        assertEquals(2, first.placeholders.size)

        // (count + 1) / 2 is the number of size-2 pages, rounded up, with pages starting at 1: a
        // count of 5 gives 3 pages of 2, 2 and 1 ads, and a count of 4 gives 2 pages.
        val all = (1..(count + 1) / 2).flatMap { api.placeholdersSearch(saleHomesInMadrid(it, 2)).placeholders }
        // All pages together must hold as many ads as the count reports.
        assertEquals(count, all.size)
        // Each placeholder must be a property with a non-empty id and a price; the !! fails the
        // test when the property or price is missing.
        val prices = all.map {
            assertEquals(PlaceholderType.Property, it.type)
            val ad = it.property!!
            assertTrue(ad.propertyId!!.isNotEmpty())
            ad.price!!
        }
        // The prices are joined across pages, so comparing them with a sorted copy checks the
        // order across page boundaries as well as within each page.
        assertEquals("sorted by price, cheapest first", prices.sorted(), prices)
    }

    @Test
    fun `with the back end gone the search fails with the app's own error, not a raw I-O exception`() = runBlocking {
        val api = client()
        // The server stops before the first request, and running is cleared so stopBackend does
        // not stop it a second time.
        server.stop()
        running = false
        // runCatching captures the exception thrown by the suspend call; a call that succeeds
        // yields null, which also fails the check below.
        val error = runCatching { api.placeholdersSearch(saleHomesInMadrid(page = 1, pageSize = 2)) }.exceptionOrNull()
        assertTrue("got $error", error is ApiThrowable)
    }

    @Test
    fun `the app's list mapper turns the back end's answer into the ads the list shows`() = runBlocking {
        // propertiesCommonDataMapperModule is the app's own binding of the list mappers; the module
        // beside it gives the base mappers and the feature flag that other app modules bind.
        val koin = koinApplication {
            modules(
                propertiesCommonDataMapperModule,
                module {
                    single { PeriodicityTypeDataDomainMapper() }
                    single { PurchaseTypeDataDomainMapper() }
                    // get() resolves this mapper's constructor argument from the bindings of
                    // either module in the same graph.
                    single { TransactionTypeDataDomainMapper(get()) }
                    single { ShowHideSubsidiesFeature(flagsOff) }
                    single { UrlMarketPlaceSharedMapper() }
                }
            )
        }.koin
        // Three ads, so that the mapped list can be compared item by item with the raw answer.
        val answer = client().placeholdersSearch(saleHomesInMadrid(page = 1, pageSize = 3))
        // The arguments after the answer are passed as shown; only the mapped ads and the total
        // are checked.
        val list = koin.get<SearcherPropertiesListDtoDomainMapper>().mapWithPlaceholders(answer, null, 1, false)

        val ads = list.searchItemDomainModel.properties
        assertEquals(3, ads.size)
        // The total comes from the answer's count, not from the page size: 3 ads are mapped, but
        // totalProperties equals every matching ad.
        assertEquals(answer.info.count.toInt(), list.totalProperties)
        // The mapping keeps order: ids and prices match the placeholders position by position.
        assertEquals(answer.placeholders.map { it.property!!.propertyId }, ads.map { it.propertyKey.propertyId })
        assertEquals(answer.placeholders.map { it.property!!.price }, ads.map { it.price.price })
        // The sale filter shows up as OfferType.Sale on every mapped ad.
        assertTrue(ads.all { it.propertyKey.offerType == OfferType.Sale })
    }
}
