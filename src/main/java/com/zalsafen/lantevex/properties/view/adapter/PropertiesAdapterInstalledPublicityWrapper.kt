/*
 * Wraps the property list adapter in an ad-aware adapter that places banner and native ad rows
 * among the property rows, and passes list changes and tracking parameters to it. The wrapped
 * adapter's item list is the data source. discard and recover edit it by item index, then convert
 * that index to the wrapper's row index, which counts ad rows, before notifying. The wrapper is
 * built lazily, so the first call that touches adapter builds the whole ad configuration.
 */
package com.zalsafen.lantevex.properties.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.tracker.DataLayer
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.properties.view.model.PropertiesViewModel
import com.zalsafen.lantevex.properties.view.nativead.NativeAdPositionCalculator
import com.zalsafen.lantevex.properties.view.nativead.PropertyCardNativeAdRenderer
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.renvivan.adplacementmanager.client.AdvertisingProductManager
import com.renvivan.adplacementmanager.domain.Size
import com.renvivan.adplacementmanager.domain.banner.BannerConfigurationBuilder
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfigurationBuilder
import com.renvivan.adplacementmanager.view.adapter.ProductListAdapterWrapper
import com.renvivan.adplacementmanager.view.adapter.ProductListAdapterWrapperBuilder

class PropertiesAdapterInstalledPublicityWrapper(
    private val propertyListAdapter: PropertiesAdapter,
    private val imageLoader: ImageLoader,
    private val advertisingProductManager: AdvertisingProductManager,
    private val nativeAdConfigurationBuilder: NativeAdConfigurationBuilder,
    private val bannerConfigurationBuilder: BannerConfigurationBuilder,
    private val nativeAdPositionCalculator: NativeAdPositionCalculator
) : PropertiesAdapterWrapper {

    /**
     * Keeps the original view model of each discarded item, keyed by its index in the item list,
     * so that recover can put it back.
     */
    private val discardedItems: MutableMap<Int, ItemViewModel.PropertyItemViewModel> =
        mutableMapOf()

    override val adapter: ProductListAdapterWrapper<RecyclerView.ViewHolder> by lazy {
            // The renderer gets the same native ad position as the wrapper below, so both agree on
            // which row holds the native ad.
            val nativeAdRenderer = PropertyCardNativeAdRenderer(
                imageLoader,
                propertyListAdapter,
                getNativeAdPosition(),
                nativeAdPositionCalculator
            )
            
            val bannerConfiguration = bannerConfigurationBuilder
                .withPlacementCode("x_65")
                .withAcceptedSizes(*Size.FENLELIA_MEDIUM_RECTANGLE_SIZES)

            val nativeAdConfiguration = nativeAdConfigurationBuilder
                .withPlacementCode("native")
                .withNativeAdRenderer(nativeAdRenderer)
                .withBannerLabel(false)
            
            // Rows per page follow the default list page size. Banners go at rows 14, 24 and 34,
            // and the native ad goes at row 4.
            ProductListAdapterWrapper.builder()
                .withItemsAdapter(propertyListAdapter)
                .withAdvertisingProductManager(advertisingProductManager)
                .withRowsPerPage(PageSize.DefaultList.value)
                .atPositions(bannerConfiguration, getBannerPositions())
                .atPosition(nativeAdConfiguration, getNativeAdPosition())
                .build()
    }

    fun getItemCount() = adapter.itemCount

    /**
     * Replaces the whole item list and refreshes the tracking parameters. No notify is sent here,
     * so the list redraws only when notifyDataSetChanged or another notify call runs.
     */
    fun setItems(propertiesViewModel: PropertiesViewModel) {
        propertyListAdapter.items.clear()
        propertyListAdapter.items.addAll(propertiesViewModel.items)
        adapter.setDataLayer(getDataLayerParameters(propertiesViewModel.propertiesTrack.dataLayer, propertiesViewModel.purchaseType))
    }

    /**
     * Appends after the current items and leaves earlier items and their discarded entries
     * unchanged.
     */
    fun addItems(propertiesViewModel: PropertiesViewModel) {

        propertyListAdapter.items.addAll(propertiesViewModel.items)
        adapter.setDataLayer(getDataLayerParameters(propertiesViewModel.propertiesTrack.dataLayer, propertiesViewModel.purchaseType))
    }

    /**
     * Merges the basic and user parameters, the given tracking string, the advertising section and
     * the page type into one map for the ad wrapper.
     */
    private fun getDataLayerParameters(dataLayerParameters: String, purchaseType: PurchaseType?): Map<String, String> {

        val advertisingSection =
            mapOf(
                "advertising_section" to purchaseType.toAdvertisingSection(),
                "page_type" to DataLayer.PageType.LIST.toString(),
            )

        return DataLayer.Builder()
            .withBasicParams()
            .withUserParams()
            .withParams(dataLayerParameters)
            .withParams(advertisingSection)
            .build()
    }

    /**
     * Only NEW_HOUSING maps to "on"; every other type, and null, maps to "tv".
     */
    private fun PurchaseType?.toAdvertisingSection() = if (this == PurchaseType.NEW_HOUSING) "on" else "tv"

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    fun getItem(index: Int): PropertyEntryViewModel {
        // Throws if index is outside the item list or if the item there is not a
        // PropertyEntryViewModel.
        return propertyListAdapter.items[index] as PropertyEntryViewModel
    }

    /**
     * Only property items are swapped for their discarded form; any other entry at the index is
     * left alone. index is an item-list index, so the notify goes to the wrapper row, which is
     * shifted by any ad rows before it.
     */
    fun discard(index: Int) {
        val item = getItem(index)
        if (item is ItemViewModel.PropertyItemViewModel) {
            discardedItems[index] = item
            propertyListAdapter.items[index] = item.buildDiscarded()
            notifyItemChanged(getPositionInWrapper(index))
        }
    }

    fun recover(index: Int) {
        // Because the entry is removed, a second recover for the same index does nothing, as does
        // recover on an index that was never discarded.
        val viewModel = discardedItems.remove(index)
        if (viewModel != null) {
            propertyListAdapter.items[index] = viewModel
            notifyItemChanged(getPositionInWrapper(index))
        }
    }

    /**
     * These two lookups convert in opposite directions between wrapper rows, which include ad
     * rows, and item-list indices.
     */
    fun getPositionInAdapter(positionInWrapper: Int): Int = adapter.getPositionInAdapter(positionInWrapper)

    fun getPositionInWrapper(positionInAdapter: Int): Int = adapter.getPositionInWrapper(positionInAdapter)

    /**
     * Takes a wrapper row, not an item-list index.
     */
    fun notifyItemChanged(index: Int) {
        adapter.notifyItemChanged(index)
    }

    private fun getBannerPositions() = BANNER_POSITIONS_WITH_HEADER

    private fun getNativeAdPosition() = 4

}

// Banner positions shifted by one to account for the header row
val BANNER_POSITIONS_WITH_HEADER = listOf(13, 23, 33).map { position -> position + 1 }

/**
 * Adds one banner placement per position, all built from the same configuration builder. apply
 * returns the builder so the chain can continue, and an empty list adds nothing.
 */
fun ProductListAdapterWrapperBuilder.atPositions(
    bannerConfigurationBuilder: BannerConfigurationBuilder?,
    bannerPositions: List<Int>
) =
    apply {
        bannerPositions.forEach { position ->
            atPosition(bannerConfigurationBuilder, position)
        }
    }
