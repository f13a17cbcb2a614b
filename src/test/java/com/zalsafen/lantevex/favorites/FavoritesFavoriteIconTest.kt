/*
 * Renders two favourite hearts in one Compose column, clicks the first one, and checks that
 * exactly one favourite is unassigned and exactly one removal callback fires, both for "fav-1". A
 * Koin context is started before each test and stopped after it, so every test gets fresh
 * bindings. The use case bound in Koin writes to an in-memory repository that records favourite
 * ids in `unassigned`, while each composable's onFavoriteRemoved records its own id in `removed`.
 * The test drives the main looper by hand through idle(). It finds the hearts as clickable
 * semantics nodes by walking the activity's view tree, then polls until the removal arrives.
 */
package com.zalsafen.lantevex.favorites

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignationListDomainModel
import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository
import com.fenlelia.lantevex.favorites.favorite.icon.domain.usecase.UnAssignFavoriteFromListUseCase
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.component.FavoritesFavoriteIconComponent
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.infrastructure.di.favoritesFavoriteIconPresentationModule
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.model.FavoritesFavoriteIconPresentationModel
import com.fenlelia.lantevex.theme.infrastructure.di.lantevexThemeModule
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The heart of a favourite inside a list (FavoritesFavoriteIconComponent): its click takes the
 * favourite out of that list, and the removal is told to the icon that was clicked. Icons under one
 * screen share one view model, so each icon answers only the removal of its own favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesFavoriteIconTest {

    /**
     * Favourite ids the repository was asked to update, in call order; the assertion needs exactly
     * ["fav-1"], so a repeated or second call fails it.
     */
    private val unassigned = mutableListOf<String>()

    private val repository = object : FavoritesFavoriteIconRepository {
        override suspend fun updateFavoriteAssignationLists(
            userLoggedId: String,
            favoriteId: String,
            assignationLists: List<FavoriteAssignationListDomainModel>
        ) {
            // Only the favourite id is kept, and the user id and assignation lists are ignored, so
            // the test checks which favourite was touched, not what was sent for it.
            unassigned += favoriteId
        }
    }

    /**
     * Every method does nothing, so any tracking call made during the test has no effect.
     */
    private val tracker = object : TaggingPlanTracker {
        override fun track(screen: Screen) = Unit
        override fun track(form: Form) = Unit
        override fun track(event: Event) = Unit
        override fun track(event: EventUser) = Unit
        override fun track(event: Event.SignedOut) = Unit
        override fun sessionEnded() = Unit
        override fun trackDebugEvent(event: DebugTrackingEvent) = Unit
    }

    /**
     * startKoin sets up a global context and throws if one is already running, which is why stop()
     * must run after every test.
     */
    @Before
    fun startKoinModules() {
        startKoin {
            modules(
                lantevexThemeModule,
                favoritesFavoriteIconPresentationModule,
                module {
                    single<TaggingPlanTracker> { tracker }
                    // The use case is built by hand with a user stub that always answers a
                    // logged-in user with id "1001" and with the recording repository, so a
                    // removal reaches `unassigned` instead of a network call.
                    single {
                        UnAssignFavoriteFromListUseCase(
                            object : GetUserLoggedUseCase {
                                override suspend fun getUserLogged(): UserLogged =
                                    UserLogged.WithoutPhone("1001", "token")
                            },
                            repository
                        )
                    }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun `removing one favourite of a list is told only to its own icon`() {
        // Ids reported through onFavoriteRemoved, filled by whichever icon's callback runs.
        val removed = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Both hearts use the same list "list-7" and differ only in favourite id, so that id is
        // the only way the assertions can tell them apart.
        controller.get().setContent {
            Column {
                listOf("fav-1", "fav-2").forEach { id ->
                    FavoritesFavoriteIconComponent(
                        presentationModel = FavoritesFavoriteIconPresentationModel(id, "list-7", tracking(id)),
                        onFavoriteRemoved = { removed += id },
                        onRemoveFavoriteError = {},
                        onUserNotLogged = {},
                    )
                }
            }
        }
        // Lets the first frames compose before the semantics tree is read; without this,
        // clickables() could find no nodes yet.
        idle()
        val hearts = clickables(controller.get())
        // Exactly one clickable node per heart is expected; any other clickable in the tree would
        // shift the index used below.
        assertEquals(2, hearts.size)

        // Runs the OnClick semantics action directly instead of sending a touch. hearts[0] is
        // "fav-1" because the walk lists the Column's children in composition order.
        hearts[0].config[SemanticsActions.OnClick].action!!.invoke()
        // Polls at most 50 times, each time running 100 ms of looper time plus a 20 ms real sleep,
        // and stops idling once a removal arrives. The extra idle afterwards gives a late second
        // callback a chance to show up before the checks.
        repeat(50) { if (removed.isEmpty()) idle() }
        idle()

        // If fav-2's icon also answered the removal, `removed` would read ["fav-1", "fav-2"] and
        // the second assertion would fail.
        assertEquals(listOf("fav-1"), unassigned)
        assertEquals(listOf("fav-1"), removed)

        // Tears the activity down and drains the main looper, so that pending composition work
        // does not run into the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A fixed tracking model; only propertyId and realEstateAdId change with the id.
     */
    private fun tracking(id: String) = FavoriteEventTrackingModel(
        merchan = Merchan.Favorite(propertyId = id, realEstateAdId = id, packType = PackType.Basic),
        offerType = "sale",
        category = "homes",
        categorySubtype = "flat",
        adPublisherId = null,
        adPublisherType = "private",
        sellType = SellType.SECOND_HAND,
        formName = FormName.CARD_FAVOURITES_LIST,
        pageType = PageType.MAP,
        price = 250000,
        city = "madrid",
        regionLevel2 = null,
        publisherId = null,
        channel = Channel.ADS,
        position = null
    )

    /** Lets the main looper run the screen's frames and the view model's work. */
    private fun idle() {
        // Moves the Robolectric clock 100 ms ahead and runs the frames and tasks due in that
        // window. The real 20 ms sleep gives work on other threads time to post back to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Returns every unmerged semantics node that carries an OnClick action, from every Compose
     * root found under the activity's decor view.
     */
    private fun clickables(activity: ComponentActivity): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) roots.add(view)
            // Depth-first, so roots are collected in view-tree order.
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        // Flattens a node and all its descendants, parent before children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }
}
