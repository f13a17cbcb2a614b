/*
 * Builds the app's FavoritesListsRepository from an isolated Koin application that combines the
 * app's modules with bindings made by hand. Its Retrofit client points at a local BackendServer
 * started before each test and stopped after it. The Retrofit interface goes through the app's
 * ResultCallAdapterFactory, so a refused request reaches the caller as an ApiError subclass, which
 * the second test checks by type. repository() builds a new graph on every call, so no state is
 * held between calls except what the back end keeps.
 */
package com.zalsafen.lantevex.favorites

import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.lists.collaborative.data.infrastructure.di.collaborativeDataModule
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesListsApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesListsApiInterface
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.infrastructure.di.favoriteBaseModule
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.UrlMarketPlaceSharedMapper
import com.zalsafen.lantevex.properties.common.data.infrastructure.di.propertiesCommonDataMapperModule
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A user's favourite lists through the app's FavoritesListsRepository (built from the app's
 * own mapper bindings, favoriteBaseModule and collaborativeDataModule) against the back-end
 * replacement: create a list, see it among the lists, rename it, delete it; a blank title is
 * refused by the back end and reaches the caller as the app's bad-request error.
 * A plain Application stands in for LantevexApplication until the start path compiles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoritesListsRepositoryTest {

    /**
     * Set in startBackend before each test and stopped in stopBackend after it.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    /**
     * Every feature flag reads as off; it is only given to ShowHideSubsidiesFeature.
     */
    private val flagsOff = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag) = false
    }

    private fun repository(): FavoritesListsRepository {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Three no-op trackers, so the error parsing in the call adapter logs nothing.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // Retrofit requires a base URL that ends in "/", so the slash is added to server.url().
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
            .create(FavoritesListsApiInterface::class.java)
        // koinApplication makes an instance that is not global, so nothing needs stopping and the
        // tests share no bindings.
        val koin = koinApplication {
            modules(
                favoriteBaseModule,
                collaborativeDataModule,
                propertiesCommonDataMapperModule,
                module {
                    single { PeriodicityTypeDataDomainMapper() }
                    single { PurchaseTypeDataDomainMapper() }
                    single { TransactionTypeDataDomainMapper(get()) }
                    single { ShowHideSubsidiesFeature(flagsOff) }
                    single { UrlMarketPlaceSharedMapper() }
                    single { FavoritesListsApiClient(api) }
                    // Its six dependencies are resolved by type from the modules listed above.
                    single { FavoritesListsRepository(get(), get(), get(), get(), get(), get()) }
                }
            )
        }.koin
        return koin.get()
    }

    @Test
    fun `a list is created, shown, renamed and deleted through the back end`() = runBlocking {
        val repository = repository()
        val user = "user-favorites"

        val before = repository.getFavoritesLists(user)
        // A user the back end has not seen before starts with the single list "default".
        assertEquals(listOf("default"), before.favoritesLists.map { it.favoritesListId })

        // The returned id is the only way to find the new list among the user's lists.
        val id = repository.createNewFavoritesList(user, "Para visitar")
        val created = repository.getFavoritesLists(user).favoritesLists.single { it.favoritesListId == id }
        assertEquals("Para visitar", created.title)
        // A new list starts with zero favourites.
        assertEquals(0, created.countFavorites)

        repository.editFavoritesListName(user, id, "Mis preferidos")
        assertEquals(
            "Mis preferidos",
            repository.getFavoritesLists(user).favoritesLists.single { it.favoritesListId == id }.title
        )

        repository.deleteFavoritesList(user, id)
        // After deletion the id must be gone; the other lists are not checked.
        assertFalse(repository.getFavoritesLists(user).favoritesLists.any { it.favoritesListId == id })
    }

    @Test
    fun `a blank title is refused with the app's bad-request error`() = runBlocking {
        // The title is a single space. runCatching keeps the thrown error, and the check looks
        // only at its type, not its message.
        val error = runCatching { repository().createNewFavoritesList("user-favorites", " ") }.exceptionOrNull()
        assertTrue("got $error", error is ApiError.ClientError4XX.BadRequestError)
    }
}
