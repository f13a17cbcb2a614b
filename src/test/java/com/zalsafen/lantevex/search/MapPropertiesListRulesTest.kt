/*
 * Robolectric is needed because the adapter's formatter reads Android string resources. A helper
 * builds map items that differ only in their key. The test fills the adapter's list directly,
 * registers a data observer and only then clears it, so the observer can see only what clear
 * reports.
 */
package com.zalsafen.lantevex.search

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.realestate.presentation.AndroidResourcesStringProvider
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModelMapper
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.ui.adapter.MapPropertiesListAdapter
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map's list of the properties of a marker or promotion: clearing it, as the bottom view does
 * when it closes, empties the list and tells the list view so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapPropertiesListRulesTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts from an empty
     * adapter built over the Robolectric application context.
     */
    private val adapter = MapPropertiesListAdapter(
        PropertyItemMapFieldFormatter(AndroidResourcesStringProvider(ApplicationProvider.getApplicationContext()))
    )

    /**
     * Builds an item whose only distinguishing value is the key made from id. Every other field is
     * fixed filler, so lookups by id depend on id alone.
     */
    @Suppress("DEPRECATION")
    private fun property(id: String): PropertyItemMapViewModel {
        // The same key goes into propertyKey and into the favourite and discard icons, so the
        // item's parts all refer to one property.
        val key = PropertyKeyPresentationModel.any(id)
        return PropertyItemMapViewModel(
            mainImageUrl = "", price = "100.000 €", rooms = 2, bathrooms = 1, surface = 70, mediaList = emptyList(),
            titleDescription = "", isNewHousing = false, hasVideo = false, hasTourVirtual = false, propertyKey = key,
            promotionId = "", contactBar = ContactBarPresentationModel.any(),
            favoriteIcon = FavoriteIconButtonUiModel.UnSelected(key, FavoriteIconTrackModel.any()),
            adContactedRowUiModel = null,
            discardIcon = DiscardIconUiModel(key, PropertyPageType.MapList, DiscardIconTrackModelMapper().map(key, null)),
            shareIcon = null, products = ProductsViewModel(emptyList()), propertyDevelopmentState = null, description = ""
        )
    }

    @Test
    fun `a cleared list shows no property and the list view is told`() {
        // Adding to items directly sends no notification, and the observer is not yet registered,
        // so the flag below can only be set by clear.
        adapter.items.addAll(listOf(property("1"), property("2")))
        var changed = false
        // Only onChanged is overridden. The library's default range callbacks, such as
        // onItemRangeRemoved, do nothing, so the flag is set only if clear issues a whole-data-set
        // change.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                changed = true
            }
        })

        adapter.clear()

        // Two items before clear, none after.
        assertEquals(0, adapter.itemCount)
        assertTrue("the list view was not told of the change", changed)
        // getPosition reports an id that is no longer in the list as -1.
        assertEquals(-1, adapter.getPosition("1"))
    }
}
