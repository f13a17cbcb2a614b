/*
 * Composes DemandMatchesScreen inside a bare ComponentActivity with a header row and six built
 * cards, all under a global Koin with the theme and favorites modules. The test scrolls the list
 * to its last card through the ScrollToIndex semantics action. It then pauses, stops and destroys
 * the activity so that the gathered impressions reach the onImpressionsCollected callback. It
 * checks that card "106" was reported and that each impression's adapterPosition indexes the item
 * list to that same model.
 */
package com.zalsafen.lantevex.alerts

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingPresentationModel
import com.fenlelia.lantevex.alerts.presentation.matches.screen.DemandMatchesScreen
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.MatchesUiState
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAYCEUiModel
import com.fenlelia.lantevex.theme.infrastructure.di.lantevexThemeModule
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.ui.infrastructure.di.favoritesUiModule
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.start.nodes
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The alert's matches list (DemandMatchesScreen) reports the property cards that the user saw:
 * each impression names the card on screen, cards that scroll into view included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h700dp")
class DemandMatchesImpressionsTest {

    /**
     * Runs before each test, so every test gets a fresh global container.
     */
    @Before
    fun startModules() {
        // The theme's palette, and the activity-scoped impression tracker that favoritesUiModule binds.
        startKoin { modules(lantevexThemeModule, favoritesUiModule) }
    }

    @After
    fun stop() {
        // startKoin registers a global instance, and starting a second one while it runs throws;
        // stopping here lets the next test start again.
        stopKoin()
    }

    /**
     * Every field that identifies the card is derived from id: the property key, the "Piso $id"
     * title, the "ad-$id" ad ids and the merchan ids. Price, location and agency are the same for
     * every card.
     */
    private fun card(id: String): PropertyCardAYCEPresentationModel {
        // The check at the end reads propertyId from this key and expects it to equal the id
        // given, for example "106" for card("106").
        val key = PropertyKeyPresentationModel.any(id)
        return PropertyCardAYCEPresentationModel(
            propertyKey = key,
            isFavorite = false,
            propertyCardAYCEUiModel = PropertyCardAYCEUiModel(
                CarrouselPhotosPagerUiModel(photosUrlList = emptyList()), "250.000 €", null, "Hace 2 días",
                AnnotatedString("Piso $id"), "Centro, Madrid", "3 hab.", {}, false, null, false, false,
                hasOccupiedTag = false, hasTemporaryRentTag = false, hasBareOwnershipTag = false,
            ),
            favoriteIconPresentationModel = FavoriteIconPresentationModel.UnSelected(
                key,
                FavoriteEventTrackingModel(
                    Merchan.Favorite(id, "ad-$id", PackType.Basic), "sale", "HOME", "FLAT", null, "PROFESSIONAL",
                    SellType.SECOND_HAND, FormName.CARD_LIST, PageType.LIST, 250000, "Madrid", null, null, Channel.ADS, "0",
                ),
                false, "",
            ),
            contactBarPresentationModel = ContactBarPresentationModel.any(),
            actionButtonsUiModel = null,
            discardedPresentationModel = ItemPresentationModel.Discarded("", "Piso $id", key),
            tracking = PropertyItemTrackingViewModel(
                "Inmobiliaria Sol", null, PurchaseType.SECOND_HAND, CategoryType.Undefined, false, false, false, false,
                ClientType.PROFESSIONAL, "ad-$id", "", null, PackType.Basic,
            ),
            clickPropertyTrackModel = ClickPropertyEventTrackingModel(
                "sale", SellType.SECOND_HAND, Merchan.Action(id, PackType.Basic), "Basic", PageType.LIST, "0",
            ),
        )
    }

    @Test
    fun `a card scrolled into view is reported as seen, and each impression names its own card`() {
        // Index 0 is the header; indexes 1 to 6 are cards "101" to "106", so card "106" is
        // items[6]. The header's "6 anuncios" and the count of 6 both match the six cards.
        val items = listOf(MatchesHeaderUiModel("Nuevos anuncios", "6 anuncios")) + (1..6).map { card("10$it") }
        // Collects every batch the screen hands over, across pause, stop and destroy.
        val collected = mutableListOf<ItemImpression<ItemPresentationModel>>()
        // setup() drives the activity to resumed, so the content set next is composed and laid
        // out.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent {
            RETheme {
                // A Loaded state with the six items, the total of 6 and the title; every callback
                // except onImpressionsCollected is a no-op.
                DemandMatchesScreen(
                    uiState = MatchesUiState.Loaded(DemandsMatchingPresentationModel(items, 6, "Pisos en venta")),
                    onImpressionsCollected = { collected += it },
                    onShowAllResultsClicked = {}, onPropertyClicked = {}, onSendMessageClicked = {}, onPhoneClicked = {},
                    onShareClicked = {}, onFavoriteClicked = {}, onApplyFiltersClicked = {}, onHideFeedback = {},
                )
            }
        }
        // Lets the first composition and its layout settle before the list's semantics node is
        // searched.
        idle()

        // The list's rows: the header and each card, each followed by a spacer; the last card is row 12.
        nodes(screen.get()).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(12)
        // Gives the list time to compose the rows brought into view, which the impression tracking
        // can then see.
        idle()
        // Leaving the screen hands over the impressions gathered so far.
        screen.pause().stop().destroy()
        // Runs the work posted during destroy, so that the impressions handed over on leaving
        // reach collected before the assertions run.
        idle()

        // Card "106" is the last item, reached only by the scroll to row 12; the message lists
        // every reported id when the check fails.
        assertTrue("impressions: ${collected.map { it.item.propertyKey.propertyId }}", collected.any { it.item.propertyKey.propertyId == "106" })
        // adapterPosition counts in items, where the header is included and spacers are not: for
        // example, card "106" reported at position 6 must equal items[6].
        collected.forEach { assertEquals(items[it.adapterPosition], it.item) }
    }

    /**
     * idleFor advances the main looper's clock by one second and runs every task due within it, so
     * delayed work also runs; each wait in the test uses this same span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
