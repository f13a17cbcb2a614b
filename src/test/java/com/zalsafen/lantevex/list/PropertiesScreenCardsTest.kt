/*
 * Renders PropertiesScreen in a bare ComponentActivity under Robolectric with three entries (a
 * basic card, a discarded card and an entry of neither card type), and records each callback it
 * fires into a list. show builds the activity, sets the screen as its content and idles the main
 * looper so composition and layout finish before any assertion. root walks the view tree down to
 * the single Compose root and returns its unmerged semantics tree, which texts and clickableWith
 * then search. click finds the innermost clickable node showing a text, invokes its OnClick action
 * and idles again. The @Before and @After pair wraps every test in its own Koin context.
 */
package com.zalsafen.lantevex.list

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.card.ui.components.model.FeatureUiModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.presentation.PropertiesScreen
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardBasicUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardDiscardedUiModel
import com.fenlelia.lantevex.theme.infrastructure.di.lantevexThemeModule
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.ui.infrastructure.di.favoritesUiModule
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardDiscardedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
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
import com.fenlelia.lantevex.properties.presentation.R as PresentationR
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * The results list (PropertiesScreen) draws each entry with the card its model picks: a
 * basic card with its contact buttons, a discarded card, and any other entry through itemContent.
 * Its callbacks report the entry's position, and reaching the last entry asks for the next page.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every entry of the list is laid out at once.
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class PropertiesScreenCardsTest {

    /**
     * startKoin throws if a global context is already running, so this relies on stop having run
     * after the previous test.
     */
    @Before
    fun startThemeModule() {
        // RETheme reads its palette from the ThemeProvider that lantevexThemeModule binds; the
        // list's impression tracker is the activity-scoped one that favoritesUiModule binds.
        startKoin { modules(lantevexThemeModule, favoritesUiModule) }
    }

    @After
    fun stop() {
        // Clears the global Koin context so the next test's startKoin can begin from nothing.
        stopKoin()
    }

    /**
     * The basic card and its favorite icon share this key, while the discarded card uses "102", so
     * the two card models carry distinct keys.
     */
    private val key = PropertyKeyPresentationModel.any("101")
    /**
     * Held as a field so the contact assertions compare against the same value the basic model
     * hands to the screen.
     */
    private val contactBar = ContactBarPresentationModel.any()

    /**
     * The first test looks for texts from this model: priceDescription "250.000 €", location2
     * "Centro, Madrid", and tracking.company "Inmobiliaria Sol" inside the phone button's
     * description. The click test touches the price text to reach this card.
     */
    private val basic = PropertyCardBasicPresentationModel(
        propertyKey = key,
        isFavorite = false,
        propertyCardBasicUiModel = PropertyCardBasicUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(photosUrlList = emptyList()),
            priceDescription = "250.000 €",
            droppedPriceAmount = null,
            date = "Hace 2 días",
            location = AnnotatedString("Piso en Calle Mayor"),
            location2 = "Centro, Madrid",
            extras = listOf(FeatureUiModel("3 hab.", BaseUiR.drawable.ic_icons_bold_phone_small)),
            isFavorite = false,
            brandingLogo = null,
            isNewHome = false,
            hasPromotionDetails = false,
            hasOccupiedTag = false,
            hasTemporaryRentTag = false,
            hasBareOwnershipTag = false,
        ),
        favoriteIconPresentationModel = FavoriteIconPresentationModel.UnSelected(
            propertyKey = key,
            trackingModel = FavoriteEventTrackingModel(
                merchan = Merchan.Favorite("101", "ad-101", PackType.Basic),
                offerType = "sale",
                category = "HOME",
                categorySubtype = "FLAT",
                adPublisherId = null,
                adPublisherType = ClientType.PROFESSIONAL.name,
                sellType = SellType.SECOND_HAND,
                formName = FormName.CARD_LIST,
                pageType = PageType.LIST,
                price = 250000,
                city = "Madrid",
                regionLevel2 = null,
                publisherId = null,
                channel = Channel.ADS,
                position = "0",
            ),
            fromDetail = false,
            promotionId = "",
        ),
        contactBarPresentationModel = contactBar,
        actionButtonsUiModel = null,
        discardedPresentationModel = ItemPresentationModel.Discarded("", "Piso en Calle Mayor", key),
        tracking = PropertyItemTrackingViewModel(
            company = "Inmobiliaria Sol",
            adPublisherId = null,
            purchaseType = PurchaseType.SECOND_HAND,
            categoryType = CategoryType.Undefined,
            isPremium = false,
            isTop = false,
            isHighlight = false,
            isOpportunity = false,
            clientType = ClientType.PROFESSIONAL,
            realEstateAdId = "ad-101",
            highlightTypes = "",
            publisherId = null,
            packType = PackType.Basic,
        ),
        clickPropertyTrackModel = ClickPropertyEventTrackingModel(
            "sale", SellType.SECOND_HAND, Merchan.Action("101", PackType.Basic), "Basic", PageType.LIST, "0",
        ),
    )

    /**
     * Second in the list, so position 1: its title "Ático en Gran Vía" must be shown, and its
     * recover button must report 1.
     */
    private val discarded = PropertyCardDiscardedPresentationModel(
        propertyKey = PropertyKeyPresentationModel.any("102"),
        propertyCardDiscardedUiModel = PropertyCardDiscardedUiModel("", "Ático en Gran Vía", "Descartado"),
    )

    /**
     * Implements only PropertyEntryViewModel and neither card model, so the screen draws it
     * through itemContent, whose "Otra entrada" the first test expects.
     */
    private object OtherEntry : PropertyEntryViewModel

    /**
     * Each callback appends to one of these five lists. JUnit creates a fresh test instance per
     * method, so every test starts with them empty.
     */
    private val propertyClicks = mutableListOf<Pair<Int, ItemPresentationModel>>()
    private val phoneCalls = mutableListOf<ContactBarPresentationModel>()
    private val messages = mutableListOf<Pair<Int, ContactBarPresentationModel>>()
    private val recovered = mutableListOf<Int>()
    private val pages = mutableListOf<Int>()

    private fun show(): ComponentActivity {
        // setup() takes the activity through create, start and resume, so it has a window before
        // setContent attaches the composition.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The order of items fixes the positions the callbacks report: basic is 0, discarded 1
            // and OtherEntry 2.
            PropertiesScreen(
                listState = rememberLazyListState(),
                items = listOf(basic, discarded, OtherEntry),
                itemContent = { Text("Otra entrada") },
                onMessageButtonClick = { position, model -> messages.add(position to model) },
                onCallPhoneButtonClick = { phoneCalls.add(it) },
                onPropertyClick = { position, item -> propertyClicks.add(position to item) },
                onFavoriteClicked = { _, _ -> },
                onDiscardClicked = { },
                onRecoverClick = { recovered.add(it) },
                onShareClicked = { _, _ -> },
                onImpressionsCollected = { },
                onPaginationRequested = { pages.add(it) },
            )
        }
        // Runs the main-looper work posted by setContent, so the first composition and layout have
        // happened before show returns.
        idle()
        return activity
    }

    /**
     * Advances the paused main looper's clock by one second and runs every task due within it,
     * covering delayed posts as well as immediate ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Compose's host view implements ViewRootForTest, so the walk collects every Compose root
     * under the decor view.
     */
    private fun root(activity: ComponentActivity): SemanticsNode {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) roots.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        // single() throws when there is no Compose root or more than one. The unmerged tree keeps
        // each text and each clickable as its own node instead of merging them into their parents.
        return roots.single().semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Depth-first: the node's own Text values come first, then those of its children in order, so
     * the result follows the tree.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            children.flatMap { it.texts() }

    /** The innermost clickable node whose subtree shows [text]. */
    private fun SemanticsNode.clickableWith(text: String): SemanticsNode? =
        children.firstNotNullOfOrNull { it.clickableWith(text) }
            ?: takeIf { config.getOrNull(SemanticsActions.OnClick) != null && text in texts() }

    private fun click(activity: ComponentActivity, text: String) {
        // requireNotNull makes a missing target fail with the text that was searched for.
        val node = requireNotNull(root(activity).clickableWith(text)) { "nothing clickable shows $text" }
        // Invokes the OnClick action directly, without dispatching a touch, so the node's position
        // on screen plays no part.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the callback and any recomposition it causes finish before the caller asserts.
        idle()
    }

    @Test
    fun `each entry is drawn by its card and the last one visible asks for the next page`() {
        val activity = show()
        // Collected once, after show, from the whole tree; the texts.toString() messages below
        // print the full list when an assertion fails.
        val texts = root(activity).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("250.000 €", "Centro, Madrid", "Ático en Gran Vía", "Otra entrada")))
        // The phone button of the basic card is read with the phone description of its company.
        val phoneDescription = activity.getString(PresentationR.string.phone_button_accessibility_description, "Inmobiliaria Sol")
        assertTrue(texts.toString(), phoneDescription in texts)
        // All three entries fit on the screen: the last index asks for the next page once.
        assertEquals(listOf(2), pages)
    }

    @Test
    fun `card, contact and recover clicks report the entry and its position`() {
        val activity = show()

        // The innermost clickable node whose subtree shows the price; the expected record is
        // position 0 with the basic model.
        click(activity, "250.000 €")
        // The cast gives the expected list the same Pair<Int, ItemPresentationModel> type as the
        // recorder; Pair equality compares both components.
        assertEquals(listOf(0 to basic as ItemPresentationModel), propertyClicks)

        // The phone button is found by its string resource label, and its callback receives the
        // contact bar model with no position.
        click(activity, activity.getString(BaseUiR.string.phoneCall))
        assertEquals(listOf(contactBar), phoneCalls)

        // The message callback receives both the position and the model; here the position is 0
        // because basic is first.
        click(activity, activity.getString(BaseUiR.string.ContactBtnSend))
        assertEquals(listOf(0 to contactBar), messages)

        // The recover button belongs to the discarded card, so the reported position is 1.
        click(activity, activity.getString(BaseUiR.string.discarded_property_recover))
        assertEquals(listOf(1), recovered)
    }
}
