/*
 * Checks that a shared-favourites link splits into its l, h and stc parts, and that
 * GetFavoritesSharedListUseCase sends that l and h to the API, maps the answer and refuses any
 * page after the first. Each test builds its own Koin container. The container joins the favorite
 * and common mapper modules to a module that wires the repository and both use cases around a
 * FakeApi. FakeApi records every call, so a test can count the network calls each step makes.
 * Order matters in the second test: GetAllFavoritesSharedListUseCase is only asked after the first
 * page has been fetched.
 */
package com.zalsafen.lantevex.favorites

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoriteFormatDate
import com.zalsafen.lantevex.favorite.infrastructure.di.favoriteBaseModule
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.UrlMarketPlaceSharedMapper
import com.zalsafen.lantevex.properties.common.data.infrastructure.di.propertiesCommonDataMapperModule
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiClient
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiInterface
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.FavoritesSharedDto
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.FavoritesSharedListDto
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper.FavoritesSharedListDtoDomainMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper.PaginatedFavoritesSharedSearcherDtoDomainMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.memory.model.mapper.FavoritesSharedDtoLocalMemoryMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListUrlRequestMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetAllFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListError
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListPagination
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.FavoritesSharedListUiRequestMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.SharedUrlUiMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shared favourites list is loaded from the link it is opened with: the link's l and h
 * reach the shared-list endpoint, the answer is kept in the in-memory source under its shared URL
 * (which the shared map's GetAllFavoritesSharedListUseCase reads back), and a later page ends the
 * list. The endpoint is answered in process: the back-end replacement does not serve it yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoritesSharedListTest {

    /**
     * The tests expect the mapper to read exactly these query values from this link: l=42, h=ab9
     * and stc=mail.
     */
    private val link = "https://www.homes.example/shared/favorites?l=42&h=ab9&stc=mail"

    /**
     * Answers every call with success: a list titled "Pisos para ver", page 1, count 0 and no
     * favourites. Its sharedUrl repeats the caller's l and h but has stc=share, so the URL the
     * answer carries is not the link that was opened.
     */
    private class FakeApi : FavoritesSharedListsApiInterface {
        /**
         * Holds the (l, h) pairs in call order. The test compares the whole list, so each extra
         * API call adds one more pair and breaks an exact match.
         */
        val asked = mutableListOf<Pair<String, String>>()
        /**
         * mediaSizes is accepted and ignored; only l and h are recorded.
         */
        override suspend fun getAllFavoritesSharedList(
            sharedUrlL: String,
            sharedUrlH: String,
            mediaSizes: String
        ): ApiResult<FavoritesSharedListDto> {
            // Records the pair before answering, so a call counts even when its result is later
            // refused.
            asked += sharedUrlL to sharedUrlH
            return ApiResult.Success(
                FavoritesSharedListDto(
                    title = "Pisos para ver",
                    sharedPaginatedFavorites = FavoritesSharedDto(page = 1, count = 0, sharedFavorites = emptyList()),
                    sharedUrl = "https://www.homes.example/shared/favorites?l=$sharedUrlL&h=$sharedUrlH&stc=share"
                )
            )
        }
    }

    /**
     * Disables every flag, so ShowHideSubsidiesFeature, the only consumer here, sees its flag off.
     */
    private val flagsOff = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag) = false
    }

    /**
     * Builds a standalone Koin application, not started globally. The singletons of one test are
     * therefore never seen by another, and lookups must go through the returned Koin.
     */
    private fun koin(api: FakeApi) = koinApplication {
        modules(
            favoriteBaseModule,
            propertiesCommonDataMapperModule,
            module {
                single { PeriodicityTypeDataDomainMapper() }
                single { PurchaseTypeDataDomainMapper() }
                single { TransactionTypeDataDomainMapper(get()) }
                single { ShowHideSubsidiesFeature(flagsOff) }
                single { UrlMarketPlaceSharedMapper() }
                // The API client wraps the FakeApi passed in, so every network call the repository
                // makes lands in it.
                single { FavoritesSharedListsApiClient(api) }
                // The date formatter is built inline, not resolved from the container.
                single { PaginatedFavoritesSharedSearcherDtoDomainMapper(get(), FavoriteFormatDate()) }
                single { FavoritesSharedListDtoDomainMapper(get()) }
                single { FavoritesSharedDtoLocalMemoryMapper(get()) }
                // The four get() calls are resolved by type from the modules listed above.
                single { FavoritesSharedListsRepository(get(), get(), get(), get()) }
                single { GetFavoritesSharedListUseCase(get()) }
                // The URL request mapper is built inline; only the repository comes from the
                // container.
                single { GetAllFavoritesSharedListUseCase(get(), FavoritesSharedListUrlRequestMapper()) }
            }
        )
    }.koin

    @Test
    fun `the link gives the list id, its key and the campaign, and a link without them names no list`() {
        // The mapper returns null for a link without these parts (see the last assertion), so !!
        // makes the test fail at once instead of later on a null.
        val sharedUrl = SharedUrlUiMapper().map(link)!!
        assertEquals("42", sharedUrl.sharedUrlL)
        assertEquals("ab9", sharedUrl.sharedUrlH)
        assertEquals("mail", sharedUrl.stc)
        // The parsed model also keeps the full link unchanged.
        assertEquals(link, sharedUrl.url)
        // A link with no query names no list, and the mapper returns null for it.
        assertNull(SharedUrlUiMapper().map("https://www.homes.example/shared/favorites"))
    }

    @Test
    fun `the list is fetched with the link's id and key, kept for the map, and a later page ends it`() = runBlocking {
        val api = FakeApi()
        val koin = koin(api)
        val useCase = koin.get<GetFavoritesSharedListUseCase>()
        val sharedUrl = SharedUrlUiMapper().map(link)!!
        // Turns the first-page pagination, with the default favourites sort and the parsed URL,
        // into the domain request that the use case takes.
        val request = FavoritesSharedListUiRequestMapper().map(
            FavoritesSharedListPagination.FirstPage(FilterSortBy.defaultFavorites, sharedUrl)
        )
        assertEquals(FilterSortBy.defaultFavorites.value, request.sortByValue)

        // isFirstPage = true is the only case that reaches the API here.
        val list = useCase.getFavoritesSharedList(request, isFirstPage = true)
        // Exactly one call, carrying the link's l and h.
        assertEquals(listOf("42" to "ab9"), api.asked)
        assertEquals("Pisos para ver", list.title)
        // count = 0 from the DTO reaches the domain as totalFavorites = 0.
        assertEquals(0, list.paginatedFavorites.totalFavorites)

        // The shared map reads the list back through the shared URL kept in memory.
        val forMap = koin.get<GetAllFavoritesSharedListUseCase>().getAllFavoritesSharedList()
        assertEquals("Pisos para ver", forMap.getOrNull()!!.title)
        // Reading for the map makes a second API call with the same pair. The pair it sends is the
        // one kept from the first answer's sharedUrl, and FakeApi built that URL from the same l
        // and h.
        assertEquals(listOf("42" to "ab9", "42" to "ab9"), api.asked)

        try {
            // The same request with isFirstPage = false must throw without a new API call being
            // needed for the assertion.
            useCase.getFavoritesSharedList(request, isFirstPage = false)
            // fail throws an AssertionError, which is not a GetFavoritesSharedListError, so it
            // escapes the catch below and fails the test.
            fail("a later page must end the list")
        } catch (error: GetFavoritesSharedListError) {
            // assertSame checks identity, so the error must be that very NoMoreDataThrowable
            // instance, not an equal copy.
            assertSame(GetFavoritesSharedListError.NoMoreDataThrowable, error)
        }
    }
}
