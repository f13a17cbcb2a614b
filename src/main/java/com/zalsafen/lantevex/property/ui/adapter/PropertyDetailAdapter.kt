/*
 * Feeds a RecyclerView the sections of a property detail screen from one ordered list of
 * DetailItemViewModel entries. getItemViewType maps each entry's runtime class to a ViewType
 * ordinal. onCreateViewHolder builds the holder for that type, and onBindViewHolder casts the
 * entry back to the model that holder expects, so all three mappings must change together. The
 * constructor supplies the collaborators and callbacks that holders receive at creation or at bind
 * time, and isPresentationRefactorEnabled chooses between two holder classes for the contact, map
 * and available-info sections. The refresh and update methods rewrite matching entries in items in
 * place, then notify only those positions.
 */
package com.zalsafen.lantevex.property.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailAvailableInfoUiModel
import com.zalsafen.lantevex.property.ui.model.DetailDevelopmentStateUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemAdditionalServicesUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemAppVersionViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemContactViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemDescriptionViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemEnergyInfoUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemExtrasUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemFeaturesUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemFooterUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemMapViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemMiniGalleryViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemMortgageViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemMyDominanceViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceInfoViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPropertyInfoPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemQualitySealPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemRecommendationViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemReportErrorPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemShortcutMortgageViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemShortcutValuationToolViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel
import com.zalsafen.lantevex.property.ui.model.DetailOgtUiModel
import com.zalsafen.lantevex.property.ui.model.DetailPromotionTypologiesTableUiModel
import com.zalsafen.lantevex.property.ui.model.DetailPublicationDateUiModel
import com.zalsafen.lantevex.property.ui.model.DetailSubsidiesUiModel
import com.zalsafen.lantevex.property.ui.screen.DetailItemLocationViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailAdditionalServicesViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailAppVersionViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailContactViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailDescriptionViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailExtrasViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailFeaturesViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailFooterViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailLocationDescriptionViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailLocationValuationToolViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailMiniGalleryViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailMortgageViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailMyDominanceSaitamaAdViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailOgtViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPriceActionsViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPriceInfoViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPropertyInfoViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailQualitySealViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailReportPropertyErrorViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailShortcutMortgageViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailShortcutValuationToolViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.DetailSubsidiesViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.LegacyDetailContactViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.LegacyDetailItemLocationViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.viewholder.AvailableInfoViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.viewholder.LegacyAvailableInfoViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.developmentstate.viewholder.DevelopmentStateInfoViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.energycertificate.viewholder.DetailEnergyInfoViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.promotion.viewholder.DetailPromotionTypologiesTableViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.publishinfo.viewholder.PublicationDateViewHolder
import com.zalsafen.lantevex.recommender.ui.screen.DetailItemRecommendationsViewHolder

import org.koin.core.component.KoinComponent

/**
 * All collaborators and callbacks are fixed vals, so every holder this adapter creates reports to
 * the same listener, lambdas and renderer registry provider for as long as the adapter lives.
 * Switching callbacks or the refactor flag means building a new adapter.
 */
class PropertyDetailAdapter(
    private val showDiscardedIcon: Boolean,
    private val imageLoader: ImageLoader,
    private val listener: Listener,
    private val saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRendererRegistryProvider,
    private val onClickContactPriceLowered:(contactPresentationModel: ContactPresentationModel)-> Unit,
    private val onClickContactCounterOffer:(contactPresentationModel: ContactPresentationModel)-> Unit,
    private val onMapButtonClick: (DetailItemLocationDescriptionPresentationModel) -> Unit,
    private val isPresentationRefactorEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * The sections shown, one row per entry, in display order; the positions RecyclerView passes
     * index straight into this list. Callers can add, remove or replace entries directly, but then
     * they must send the matching notify call themselves. Only the refresh and update methods
     * below notify on their own.
     */
    val items = mutableListOf<DetailItemViewModel>()

    /**
     * RecyclerView calls this only with values that getItemViewType returned, so each branch
     * serves an ordinal produced there. The when is used as an expression with no else, so it must
     * cover every ViewType constant, and a new constant needs a holder choice here. Holders that
     * report user actions get listener or a collaborator at creation, not at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ViewType.from(viewType)) {
            ViewType.Recommendations -> DetailItemRecommendationsViewHolder.inflate(parent, listener)
            ViewType.ReportError -> DetailReportPropertyErrorViewHolder.inflate(parent)
            // Both contact holders bind a DetailItemContactViewModel, so the flag changes only
            // which holder class and layout appear, not which view type getItemViewType returns;
            // the Map and AvailableInfo branches below follow the same rule.
            ViewType.Contact -> if (isPresentationRefactorEnabled) {
                DetailContactViewHolder.inflate(parent, listener)
            } else {
                LegacyDetailContactViewHolder.inflate(parent, listener)
            }
            ViewType.QualitySeal -> DetailQualitySealViewHolder.inflate(parent, listener)
            // Unlike the other branches, this holder is built directly by the adapter around the
            // detail_app_version layout inflated into parent, with no collaborator passed in.
            ViewType.AppVersion -> DetailAppVersionViewHolder(
                parent.inflate(
                    R.layout.detail_app_version
                )
            )
            ViewType.Map -> if (isPresentationRefactorEnabled) {
                DetailItemLocationViewHolder.inflate(parent)
            } else {
                LegacyDetailItemLocationViewHolder.inflate(parent)
            }
            ViewType.PriceInfo -> DetailPriceInfoViewHolder.inflate(parent)
            ViewType.MiniGallery -> DetailMiniGalleryViewHolder.inflate(parent)
            ViewType.Description -> DetailDescriptionViewHolder.inflate(parent)
            // The same imageLoader instance is shared by the features and energy-info holders.
            ViewType.Features -> DetailFeaturesViewHolder.inflate(parent, imageLoader)
            ViewType.EnergyInfo -> DetailEnergyInfoViewHolder.inflate(parent, imageLoader)
            // showDiscardedIcon is read once here, so a recycled price actions holder keeps the
            // value it was created with.
            ViewType.PriceActions -> DetailPriceActionsViewHolder.inflate(parent, showDiscardedIcon)
            ViewType.Extras -> DetailExtrasViewHolder.inflate(parent)
            ViewType.LocationDescription -> DetailLocationDescriptionViewHolder.inflate(parent)
            ViewType.PropertyInfo -> DetailPropertyInfoViewHolder.inflate(parent)
            // The ad holder gets the renderer registry provider when it is created. Its bind call
            // takes no entry, so its content does not come from items.
            ViewType.MyDominance -> DetailMyDominanceSaitamaAdViewHolder.inflate(parent, saitamaClientNativeRendererRegistryProvider)
            ViewType.Mortgage -> DetailMortgageViewHolder.inflate(parent)
            ViewType.AdditionalServices -> DetailAdditionalServicesViewHolder.inflate(parent)
            ViewType.ShortcutMortgage -> DetailShortcutMortgageViewHolder.inflate(parent)
            ViewType.ShortcutValuationToolEntryPoint -> DetailShortcutValuationToolViewHolder.inflate(parent)
            ViewType.LocationValuationToolEntryPoint -> DetailLocationValuationToolViewHolder.inflate(parent)
            ViewType.Ogt -> DetailOgtViewHolder.inflate(parent)
            ViewType.PromotionTypologiesTable -> DetailPromotionTypologiesTableViewHolder.inflate(parent, listener)
            ViewType.AvailableInfo -> if (isPresentationRefactorEnabled) {
                AvailableInfoViewHolder.inflate(parent)
            } else {
                LegacyAvailableInfoViewHolder.inflate(parent)
            }
            ViewType.DevelopmentStateInfo -> DevelopmentStateInfoViewHolder.inflate(parent)
            ViewType.PublishInfo -> PublicationDateViewHolder.inflate(parent)
            ViewType.Footer -> DetailFooterViewHolder.inflate(parent)
            ViewType.SubsidiesEntryPoint -> DetailSubsidiesViewHolder.inflate(parent)
        }


    override fun getItemCount(): Int = items.size

    /**
     * The returned int is the ViewType ordinal, and onCreateViewHolder turns it back with
     * ViewType.from, so both sides must keep the same encoding. Every DetailItemViewModel subtype
     * that the detail mappers build must be mapped here; the other-version models that they no
     * longer build have no view type and throw.
     */
    override fun getItemViewType(position: Int): Int {
        // The runtime class of the entry picks the type, and the first matching is-check wins, so
        // order would matter only if one model class extended another. Example: items [PriceInfo
        // entry, Contact entry] gives ViewType.PriceInfo.ordinal for position 0 and
        // ViewType.Contact.ordinal for position 1.
        return when (items[position]) {
            is DetailItemContactViewModel -> ViewType.Contact
            is DetailItemQualitySealPresentationModel -> ViewType.QualitySeal
            is DetailItemReportErrorPresentationModel -> ViewType.ReportError
            is DetailItemRecommendationViewModel -> ViewType.Recommendations
            is DetailItemAppVersionViewModel -> ViewType.AppVersion
            is DetailItemMapViewModel -> ViewType.Map
            is DetailItemPriceInfoViewModel -> ViewType.PriceInfo
            is DetailItemMiniGalleryViewModel -> ViewType.MiniGallery
            is DetailItemDescriptionViewModel -> ViewType.Description
            is DetailItemFeaturesUiModel -> ViewType.Features
            is DetailItemEnergyInfoUiModel -> ViewType.EnergyInfo
            is DetailItemPriceActionsViewModel -> ViewType.PriceActions
            is DetailItemExtrasUiModel -> ViewType.Extras
            is DetailItemLocationDescriptionPresentationModel -> ViewType.LocationDescription
            is DetailItemPropertyInfoPresentationModel -> ViewType.PropertyInfo
            is DetailItemMyDominanceViewModel -> ViewType.MyDominance
            is DetailItemMortgageViewModel -> ViewType.Mortgage
            is DetailItemAdditionalServicesUiModel -> ViewType.AdditionalServices
            is DetailItemShortcutMortgageViewModel -> ViewType.ShortcutMortgage
            is DetailItemShortcutValuationToolViewModel -> ViewType.ShortcutValuationToolEntryPoint
            is DetailOgtUiModel -> ViewType.Ogt
            is DetailPromotionTypologiesTableUiModel -> ViewType.PromotionTypologiesTable
            is DetailAvailableInfoUiModel -> ViewType.AvailableInfo
            is DetailDevelopmentStateUiModel -> ViewType.DevelopmentStateInfo
            is DetailPublicationDateUiModel -> ViewType.PublishInfo
            is DetailItemFooterUiModel -> ViewType.Footer
            is DetailSubsidiesUiModel -> ViewType.SubsidiesEntryPoint
            else -> throw IllegalArgumentException("No view type for ${items[position]::class.simpleName}")
        }.ordinal
    }

    /**
     * Dispatch goes by the holder's class, not by viewType. Each hard cast assumes the entry at
     * position is the model that getItemViewType paired with the type that created this holder,
     * and a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: DetailItemViewModel = items[position]

        // Used as a statement, this when needs no else. A holder with no branch, such as the app
        // version or footer holder, keeps its inflated layout and gets no data. The dominance and
        // valuation-tool holders call bind() without the entry. The subsidies branch uses a safe
        // cast, so it passes null rather than throwing when the entry is some other model.
        when (holder) {
            is DetailContactViewHolder -> holder.bind(item as DetailItemContactViewModel)
            is LegacyDetailContactViewHolder -> holder.bind(item as DetailItemContactViewModel)
            is DetailQualitySealViewHolder -> holder.bind(item as DetailItemQualitySealPresentationModel)
            is DetailReportPropertyErrorViewHolder -> holder.bind(item as DetailItemReportErrorPresentationModel)
            is DetailItemRecommendationsViewHolder -> holder.bind(item as DetailItemRecommendationViewModel)
            is DetailItemLocationViewHolder -> holder.bind(item as DetailItemMapViewModel)
            is LegacyDetailItemLocationViewHolder -> holder.bind(item as DetailItemMapViewModel)
            is DetailPriceInfoViewHolder -> holder.bind(
                item as DetailItemPriceInfoViewModel,
                onClickContactPriceLowered,
                onClickContactCounterOffer
            )
            is DetailMiniGalleryViewHolder -> holder.bind(item as DetailItemMiniGalleryViewModel)
            is DetailDescriptionViewHolder -> holder.bind(item as DetailItemDescriptionViewModel, listener)
            is DetailFeaturesViewHolder -> holder.bind(item as DetailItemFeaturesUiModel)
            is DetailEnergyInfoViewHolder -> holder.bind(item as DetailItemEnergyInfoUiModel)
            is DetailPriceActionsViewHolder -> holder.bind(item as DetailItemPriceActionsViewModel, listener)
            is DetailExtrasViewHolder -> holder.bind(item as DetailItemExtrasUiModel)
            is DetailLocationDescriptionViewHolder -> holder.bind(item as DetailItemLocationDescriptionPresentationModel, onMapButtonClick)
            is DetailPropertyInfoViewHolder -> holder.bind(item as DetailItemPropertyInfoPresentationModel)
            is DetailMyDominanceSaitamaAdViewHolder -> holder.bind()
            is DetailMortgageViewHolder -> holder.bind(item as DetailItemMortgageViewModel)
            is DetailAdditionalServicesViewHolder -> holder.bind(item as DetailItemAdditionalServicesUiModel)
            is DetailShortcutMortgageViewHolder -> holder.bind(item as DetailItemShortcutMortgageViewModel)
            is DetailOgtViewHolder -> holder.bind(item as DetailOgtUiModel)
            is DetailPromotionTypologiesTableViewHolder -> holder.bind(item as DetailPromotionTypologiesTableUiModel)
            is LegacyAvailableInfoViewHolder -> holder.bind(item as DetailAvailableInfoUiModel)
            is AvailableInfoViewHolder -> holder.bind(item as DetailAvailableInfoUiModel)
            is DevelopmentStateInfoViewHolder -> holder.bind(item as DetailDevelopmentStateUiModel)
            is PublicationDateViewHolder -> holder.bind(item as DetailPublicationDateUiModel)
            is DetailShortcutValuationToolViewHolder -> holder.bind()
            is DetailLocationValuationToolViewHolder-> holder.bind()
            is DetailSubsidiesViewHolder -> holder.bind(
                item as? DetailSubsidiesUiModel,
                listener
            )
        }
    }

    /**
     * indexOfFirst returns -1 when no price actions entry exists, so callers must check for -1
     * before using the result as a position.
     */
    fun getPriceActionsIndex(): Int = items.indexOfFirst { it is DetailItemPriceActionsViewModel }
    /**
     * Returns -1 when items has no contact entry. hasContactItem answers the same question as a
     * Boolean.
     */
    fun getItemContactIndex(): Int = items.indexOfFirst { it is DetailItemContactViewModel }
    /**
     * first() throws NoSuchElementException when items holds no price actions entry, so call this
     * only once one is present. If several exist, only the first is read. The result is null
     * whenever that entry's callPhonePresentationModel is null.
     */
    fun getCallPhonePresentationModel(): CallPhonePresentationModel? = items.filterIsInstance<DetailItemPriceActionsViewModel>().first().callPhonePresentationModel
    /**
     * Gives true exactly when getItemContactIndex would return a value other than -1.
     */
    fun hasContactItem(): Boolean {
        return items.any { it is DetailItemContactViewModel }
    }

    /**
     * Swaps in the given icon model on every price actions entry. The data class copy produces a
     * new entry in that slot instead of changing the old one, and only those positions are
     * notified, so other sections are not rebound. Example: with items [MiniGallery, PriceActions,
     * Description], only position 1 is replaced and notifyItemChanged(1) is sent.
     */
    fun refreshFavoriteIcon(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        items.replaceAll { item ->
            if (item is DetailItemPriceActionsViewModel) {
                item.copy(favoriteIcon = favoriteIconButtonUiModel)
            } else {
                item
            }
        }
        // The scan runs after replaceAll. replaceAll keeps the list's size and order, so the
        // indices found here are exactly the slots just replaced.
        items.mapIndexed { index, model -> index to model }
            .filter { (_, model) -> model is DetailItemPriceActionsViewModel }
            .map { (index, _) -> index }
            .forEach { notifyItemChanged(it) }
    }

    /**
     * Builds the new icon from each entry's current favoriteIcon. A non-null favoriteId marks it
     * selected with that id, and null marks it unselected. Positions are then notified by the same
     * scan as the other overload.
     */
    fun refreshFavoriteIcon(favoriteId: String?) {
        items.replaceAll { item ->
            if (item is DetailItemPriceActionsViewModel) {
                if (favoriteId != null) {
                    item.copy(favoriteIcon = item.favoriteIcon.toSelected(favoriteId))
                } else {
                    item.copy(favoriteIcon = item.favoriteIcon.toUnselected())
                }
            } else {
                item
            }
        }
        items.mapIndexed { index, model -> index to model }
            .filter { (_, model) -> model is DetailItemPriceActionsViewModel }
            .map { (index, _) -> index }
            .forEach { notifyItemChanged(it) }
    }

    /**
     * Every description entry is replaced by the same newDescription instance, and each replaced
     * position is notified. With no description entry in items, nothing changes and nothing is
     * notified.
     */
    fun updateDescription(newDescription: DetailItemDescriptionViewModel) {
        items.replaceAll { item ->
            if (item is DetailItemDescriptionViewModel) {
                newDescription
            } else {
                item
            }
        }
        items.mapIndexed { index, model -> index to model }
            .filter { (_, model) -> model is DetailItemDescriptionViewModel }
            .map { (index, _) -> index }
            .forEach { notifyItemChanged(it) }
    }

    /**
     * Leaves items untouched and only asks RecyclerView to rebind the recommendation rows with the
     * entries they already hold, so any visible change can come only from what those holders
     * compute again at bind time.
     */
    fun updateRecommendedCard() {
        items.mapIndexed { index, model -> index to model }
            .filter { (_, model) -> model is DetailItemRecommendationViewModel }
            .map { (index, _) -> index }
            .forEach { notifyItemChanged(it) }
    }

    /**
     * Combines the callback interfaces of seven holders so that the single listener passed to the
     * constructor can be handed to each of them. A holder that needs a new callback interface can
     * receive this listener only after that interface is added to this list.
     */
    interface Listener :
        DetailPriceActionsViewHolder.Listener,
        DetailPromotionTypologiesTableViewHolder.OnPromotionTypologyListener,
        DetailDescriptionViewHolder.Listener,
        DetailContactViewHolder.Listener,
        DetailQualitySealViewHolder.Listener,
        DetailItemRecommendationsViewHolder.Listener,
        DetailSubsidiesViewHolder.Listener
}
