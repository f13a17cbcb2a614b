/*
 * Shows a mixed list of property cards, headers, hints, ads and entry points in a RecyclerView,
 * all held as PropertyEntryViewModel entries in one list. getItemViewType turns each entry's
 * runtime class into a ListItem constant and hands RecyclerView that constant's ordinal as the
 * view type. onCreateViewHolder turns the int back into the constant and inflates the matching
 * binding and holder. onBindViewHolder then gives the entry at that position, with the shared
 * CardBaseDelegate, to any holder that implements PropertyEntryViewHolder.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import android.view.ViewGroup

import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.HeaderSuggestedAdsHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyCardAYCEViewHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyCardAdjacentViewHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyCardAdvancedViewHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyCardBasicViewHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyCardPremiumViewHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.AgencyInfoPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.AutoPromoAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.DemandNotAvailableHint
import com.zalsafen.lantevex.propertyCard.view.model.GeoAdvisorPropertiesRatingUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.LoginEntryPointUiModel
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.OrientationFilterInfoUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesListHeader
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesListHintUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAdjacentHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.SuggestedPropertyHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ValuationToolEntryPointUiModel
import com.zalsafen.lantevex.propertycard_ui.databinding.AutoPromotionAdBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.LoginEntryPointItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.MatchesHeaderBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.OrientationFilterInfoEntryPointItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertiesGeoadvisorItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertiesListHintItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertiesListSaitamaAdItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardAdvancedItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardAyceItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardBasicItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardHeaderBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardMyPropertiesItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardPremiumItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyDiscardedItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.RowAdjacentPropertiesHeaderBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.RowAgencyHeaderBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.RowDemandNotAvailableBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.RowMyPropertiesUserHeaderBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.RowSuggestedadsHeaderBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.ValuationToolEntryPointItemBinding
import com.zalsafen.lantevex.stickyheader.StickyRecyclerAdapter

import org.koin.core.component.KoinComponent

/**
 * stickyHeaders goes straight to StickyRecyclerAdapter. imageLoader is passed only to holders that
 * are built with it. cardBaseDelegate is handed over on every bind and is also called once while
 * the orientation filter holder is created.
 */
class PropertiesAdapter(
    private val imageLoader: ImageLoader,
    private val cardBaseDelegate: CardBaseDelegate,
    stickyHeaders: Boolean = false,
) : StickyRecyclerAdapter<RecyclerView.ViewHolder>(stickyHeaders), KoinComponent {

    /**
     * Every adapter method reads this list by position and nothing here notifies RecyclerView of
     * changes. The list must match what was last announced, or a position may be out of range and
     * throw IndexOutOfBoundsException.
     */
    val items: MutableList<PropertyEntryViewModel> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // Branches are tried from top to bottom, so an entry that passes more than one check gets
        // the first match. Any class not listed throws instead of getting a fallback view. For
        // example, a MatchesHeaderUiModel maps to MatchesHeader, whose ordinal and view type is 6.
        return when (items[position]) {
            is ItemPresentationModel.Property -> ListItem.Property
            is ItemPresentationModel.Premium -> ListItem.PropertyPremium
            is ItemPresentationModel.Advanced -> ListItem.PropertyAdvanced
            is ItemPresentationModel.Basic -> ListItem.PropertyBasic
            is ItemPresentationModel.Discarded -> ListItem.DiscardedType
            is PropertiesHeaderUiModel -> ListItem.Header
            is MatchesHeaderUiModel -> ListItem.MatchesHeader
            is AgencyInfoPresentationModel -> ListItem.AgencyHeader
            is SuggestedPropertyHeaderUiModel -> ListItem.SuggestedHeader
            is DemandNotAvailableHint -> ListItem.DemandNotAvailableHint
            is MyPropertyUiModel -> ListItem.MyProperty
            is MyPropertiesHeaderUiModel -> ListItem.MyPropertiesTitle
            is PropertiesListHintUiModel -> ListItem.Hint
            is SearchSaitamaAdUiModel -> ListItem.SaitamaAd
            is AutoPromoAdUiModel -> ListItem.AutoPromoAd
            is PropertyAdjacentHeaderUiModel -> ListItem.AdjacentTitle
            is ItemPresentationModel.Adjacent -> ListItem.AdjacentProperty
            is ValuationToolEntryPointUiModel -> ListItem.ValuationToolEntryPoint
            is LoginEntryPointUiModel -> ListItem.LoginEntryPoint
            is GeoAdvisorPropertiesRatingUiModel -> ListItem.GeoAdvisor
            is OrientationFilterInfoUiModel -> ListItem.OrientationFilterInfoEntryPoint
            else -> throw IllegalStateException("Unknown ViewModel: ${items[position]}")
        }.viewType
    }

    /**
     * RecyclerView passes back only ints that getItemViewType produced, so the decode in create
     * always finds a constant as long as both use ListItem.viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return create(parent, viewType)
    }

    /**
     * A holder that does not implement PropertyEntryViewHolder is skipped without error and keeps
     * whatever it showed before. Each holder gets the general entry type and works with the
     * concrete model itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PropertyEntryViewHolder)?.bind(
            propertyViewModel = items[position],
            cardBaseDelegate = cardBaseDelegate,
            )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only MatchesHeaderUiModel entries answer true, and other header kinds scroll normally.
     * itemPosition must be a valid index into items.
     */
    override fun isStickyHeader(itemPosition: Int): Boolean {
        return items[itemPosition] is MatchesHeaderUiModel
    }

    /**
     * Counts every PropertiesListHeader entry anywhere in the list, not just the leading ones, by
     * scanning the whole list on each call.
     */
    fun numberOfHeaders(): Int = items.count { it is PropertiesListHeader }

    /**
     * Reads by position with no bounds check of its own, so an invalid index throws from the list.
     */
    fun getItem(index: Int): PropertyEntryViewModel = items[index]

    /**
     * Takes the entry out of items; as with items, the caller notifies the adapter.
     */
    fun remove(index: Int): PropertyEntryViewModel = items.removeAt(index)

    /**
     * This when is an expression over the enum, so a new ListItem constant will not compile until
     * it gets a branch here. Each branch inflates its binding with attachToParent false, because
     * RecyclerView attaches the view itself.
     */
    private fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ListItem.fromViewType(viewType)) {
            ListItem.Property -> {
                val binding = PropertyCardAyceItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                // The new view is not attached yet, so it cannot find a ViewModelStoreOwner in its
                // own tree. Copying the parent's owner onto the compose view gives the Compose
                // content a store when it is created. If the parent has no owner, null is set.
                binding.composeView.setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                PropertyCardAYCEViewHolder(binding)
            }

            // The premium, advanced and basic cards differ only in their layout and holder class,
            // and each gets the shared imageLoader.
            ListItem.PropertyPremium ->
                PropertyCardPremiumViewHolder(
                    PropertyCardPremiumItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
                    imageLoader,
                )

            ListItem.PropertyAdvanced ->
                PropertyCardAdvancedViewHolder(
                    PropertyCardAdvancedItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
                    imageLoader,
                )

            ListItem.PropertyBasic ->
                PropertyCardBasicViewHolder(
                    PropertyCardBasicItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
                    imageLoader,
                )

            // This is the only card branch that passes its arguments by name. The discarded card
            // also receives imageLoader.
            ListItem.DiscardedType ->
                PropertyDiscardedCardViewHolder(
                    binding = PropertyDiscardedItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
                    imageLoader = imageLoader,
                    )

            // Header and other plain rows get only their binding, since their holders are not
            // given the loader.
            ListItem.Header ->
                PropertyHeaderCardViewHolder(PropertyCardHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false))

            ListItem.MatchesHeader ->
                MatchesHeaderViewHolder(
                    MatchesHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            // The agency header is the only header row that takes imageLoader.
            ListItem.AgencyHeader ->
                HeaderAgencyHolder(
                    RowAgencyHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false),
                    imageLoader,
                )

            ListItem.SuggestedHeader ->
                HeaderSuggestedAdsHolder(
                    RowSuggestedadsHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            ListItem.DemandNotAvailableHint ->
                DemandNotAvailableViewHolder(
                    RowDemandNotAvailableBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            ListItem.MyProperty ->
                PropertyCardMyPropertyViewHolder(
                    PropertyCardMyPropertiesItemBinding.inflate(parent.context.getLayoutInflater(), parent, false),
                    imageLoader,
                )

            ListItem.MyPropertiesTitle ->
                MyPropertiesHeaderViewHolder(
                    RowMyPropertiesUserHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            ListItem.Hint ->
                PropertiesListHintViewHolder(
                    PropertiesListHintItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            ListItem.AutoPromoAd ->
                AutoPromotionAdUiViewHolder(
                    AutoPromotionAdBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            ListItem.ValuationToolEntryPoint ->
                ValuationToolEntryPointUiViewHolder(
                    ValuationToolEntryPointItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            // SaitamaAd is declared before AutoPromoAd and ValuationToolEntryPoint in the enum.
            // Branch order here does not matter, only the constant matched.
            ListItem.SaitamaAd ->
                SaitamaAdViewHolder(PropertiesListSaitamaAdItemBinding.inflate(parent.context.getLayoutInflater(), parent, false))

            ListItem.AdjacentTitle ->
                PropertyAdjacentHeaderViewHolder(
                    RowAdjacentPropertiesHeaderBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            // Unlike the basic, advanced and premium cards, the adjacent card inflates a layout
            // with a Compose view and needs both the owner hand-off and imageLoader.
            ListItem.AdjacentProperty -> {
                val binding = PropertyCardItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                // This is the same owner copy as for the Property card, here on
                // propertyCardCompose, and for the same reason.
                binding.propertyCardCompose.setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                PropertyCardAdjacentViewHolder(binding, imageLoader)
            }

            ListItem.GeoAdvisor ->
                PropertiesGeoAdvisorViewHolder(
                    binding = PropertiesGeoadvisorItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
                )

            ListItem.LoginEntryPoint ->
                LoginEntryPointUiViewHolder(LoginEntryPointItemBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            // This branch is a block because it has a side effect before building the holder.
            ListItem.OrientationFilterInfoEntryPoint -> {
                // The callback fires when a holder is created, not when one is bound. Rebinding a
                // recycled holder of this type does not fire it again, but any newly created
                // holder of this type fires it once more.
                cardBaseDelegate.onOrientationFilterInfoViewed()
                OrientationFilterInfoEntryPointUiViewHolder(
                    OrientationFilterInfoEntryPointItemBinding.inflate(
                        parent.context.getLayoutInflater(),
                        parent,
                        false
                    )
                )
            }
        }

    /**
     * Each constant's ordinal is its RecyclerView view type, so the int follows declaration order:
     * Property is 0 and OrientationFilterInfoEntryPoint is 20. Reordering or inserting constants
     * changes these ints, but getItemViewType and fromViewType always agree because both use
     * viewType.
     */
    enum class ListItem {
        Property,
        PropertyPremium,
        PropertyAdvanced,
        PropertyBasic,
        DiscardedType,
        Header,
        MatchesHeader,
        AgencyHeader,
        SuggestedHeader,
        DemandNotAvailableHint,
        MyProperty,
        MyPropertiesTitle,
        Hint,
        SaitamaAd,
        AutoPromoAd,
        ValuationToolEntryPoint,
        AdjacentTitle,
        AdjacentProperty,
        GeoAdvisor,
        LoginEntryPoint,
        OrientationFilterInfoEntryPoint;

        /**
         * Distinct ordinals give distinct view types, so RecyclerView never shares a recycled
         * holder between two kinds of row.
         */
        val viewType: Int get() = ordinal

        companion object {
            /**
             * This is a linear scan over entries, so 17 returns AdjacentProperty. An int outside 0
             * to 20 throws rather than returning a default.
             */
            fun fromViewType(viewType: Int): ListItem {
                return entries.firstOrNull { it.viewType == viewType }
                    ?: throw IllegalStateException("No view for type $viewType")
            }
        }
    }
}
