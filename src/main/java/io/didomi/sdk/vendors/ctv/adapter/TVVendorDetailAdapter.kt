/*
 * Builds and shows the ordered rows of one vendor's detail screen on TV. On creation the adapter
 * reads the vendor selected in the view model and appends header, link, settings, cookie and
 * storage-disclosure rows to one mutable list. Each row's subtype picks a view type, and that view
 * type picks the view holder that is inflated and then bound. If the device storage disclosures
 * are not loaded yet, the adapter asks the model to load them and expects
 * setupCompletedDeviceStorageDisclosuresList to be called afterwards to append the remaining rows.
 */
package io.didomi.sdk.vendors.ctv.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.OnFocusRecyclerViewListener
import io.didomi.sdk.Vendor
import io.didomi.sdk.adapters.CheckboxItem
import io.didomi.sdk.adapters.TVRecyclerItem
import io.didomi.sdk.common.extension.shouldDisplayCookieSection
import io.didomi.sdk.common.extension.shouldDisplayDeviceStorageDisclosuresList
import io.didomi.sdk.common.extension.shouldShowEssentialPurposes
import io.didomi.sdk.common.extension.toHtml
import io.didomi.sdk.ui.tvviewholders.BottomSpaceFillerViewHolder
import io.didomi.sdk.ui.tvviewholders.DividerViewHolderMedium
import io.didomi.sdk.ui.tvviewholders.DividerViewHolderSmall
import io.didomi.sdk.ui.tvviewholders.SectionViewHolder
import io.didomi.sdk.ui.tvviewholders.TextViewHolderSmall
import io.didomi.sdk.utils.TextHelper
import io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel
import io.didomi.sdk.vendors.TVOnVendorDetailListener
import io.didomi.sdk.vendors.TVVendorsViewModel
import java.util.Locale

/**
 * Adapter for the vendor detail screen in CTV
 */
class TVVendorDetailAdapter(
    private val model: TVVendorsViewModel,
    private val disclosuresModel: DeviceStorageDisclosuresViewModel,
    private val focusListener: OnFocusRecyclerViewListener,
    private val detailListener: TVOnVendorDetailListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Single source for the item count, the stable ids, the view types and the binding; buildItems
     * clears and refills it, and addDeviceStorageDisclosures appends to it.
     */
    private val items: MutableList<TVRecyclerItem> = mutableListOf()

    init {
        // With no selected vendor the list stays empty and no rows are shown.
        model.selectedVendor.value?.let { buildItems(it) }
        // Stable ids come from getItemId, which hashes each item's id, so two items with equal ids
        // get the same stable id.
        setHasStableIds(true)
    }

    private fun addCookieSection(vendor: Vendor) {
        items.add(TVRecyclerItem.DividerItemMedium())
        // A null disclaimer becomes an empty text row, so the medium divider and the text row are
        // always added together.
        items.add(TVRecyclerItem.TextItemSmall(model.getCookieDisclaimer(vendor) ?: ""))
    }

    private fun setupDeviceStorageDisclosures(vendor: Vendor) {
        // When the disclosures are already loaded they are appended now; otherwise nothing is
        // appended here, and the list ends after the settings or cookie rows until
        // setupCompletedDeviceStorageDisclosuresList runs.
        if (model.hasLoadedVendorDeviceStorageDisclosures()) {
            addDeviceStorageDisclosures(vendor)
        } else {
            // The listener is notified before the model is asked to start loading.
            detailListener?.onDeviceStorageDisclosuresLoad()
            model.loadVendorDeviceStorageDisclosures(vendor)
        }
    }

    private fun addDeviceStorageDisclosures(vendor: Vendor) {
        @Suppress("ComplexCondition")
        if (!vendor.shouldDisplayDeviceStorageDisclosuresList()) {
            // When no disclosure list should be shown, a filler row is the only row added after
            // the rows already built.
            items.add(TVRecyclerItem.BottomSpaceFillerItem())
            return
        }
        // A small divider goes before the disclosures only when no cookie section was added,
        // because the cookie section already starts with a medium divider.
        if (!vendor.shouldDisplayCookieSection()) {
            items.add(TVRecyclerItem.DividerItemSmall())
        }
        // The model is given the vendor's name and disclosures first, and disclosuresList is read
        // only after that call.
        disclosuresModel.setupData(vendor.name, vendor.deviceStorageDisclosures)
        // If disclosuresList is null, no section, disclosure rows or filler are added, although
        // the small divider above may already be in the list.
        disclosuresModel.disclosuresList?.let { disclosures ->
            items.add(TVRecyclerItem.SectionItem(model.cookieSectionTitle.uppercase(Locale.ENGLISH)))
            // One arrow row is added for each disclosure, in the order of the list.
            items.addAll(disclosures.map {
                TVRecyclerItem.DisclosureArrowItem(it)
            })
            items.add(TVRecyclerItem.BottomSpaceFillerItem())
            // A full refresh is needed because these rows can be appended after the adapter has
            // already been displayed; it runs only when disclosures were added.
            notifyDataSetChanged()
        }
    }

    /**
     * The list is cleared first, so a second call replaces the rows instead of duplicating them.
     * Example: an IAB vendor with a privacy URL, consent only, and no cookie section gives
     * title-description, privacy arrow, IAB arrow, small divider, settings section and consent
     * switch, followed by the disclosure rows or by a load request.
     */
    private fun buildItems(vendor: Vendor) {
        items.clear()
        // The privacy disclaimer is converted to HTML, turned back into a string, and then
        // stripped of links by TextHelper.
        val disclaimer = TextHelper.getHtmlWithoutLinks(model.getPrivacyPolicyDisclaimer(vendor).toHtml().toString())
        items.add(TVRecyclerItem.TitleDescriptionItem(vendor.name, disclaimer))
        // A null or blank URL such as "  " adds no privacy row.
        if (!vendor.privacyPolicyUrl.isNullOrBlank()) {
            items.add(TVRecyclerItem.TitleArrowItem(model.getVendorPrivacyPolicyLabel(vendor)) {
                detailListener?.onPrivacyClicked()
            })
        }
        if (vendor.isIABVendor) {
            items.add(TVRecyclerItem.TitleArrowItem(model.vendorIabTitleLabel) {
                detailListener?.onIabClicked()
            })
        }
        items.add(TVRecyclerItem.DividerItemSmall())
        items.add(TVRecyclerItem.SectionItem(model.settingsTitleLabel))
        if (model.shouldHandleConsentState(vendor)) {
            // The item created here always starts unchecked, but the switch and checkbox holders
            // take their state from the model when bound, not from this item.
            items.add(TVRecyclerItem.SwitchItem(CheckboxItem(
                    false,
                    title = model.consentDataProcessingTitle,
                    statusOff = model.vendorConsentOffLabel
            )))
        }
        if (model.shouldHandleLegitimateInterestState(vendor)) {
            items.add(TVRecyclerItem.CheckboxItem(CheckboxItem(
                    false,
                    title = model.legitimateInterestDataProcessingTitle,
                    statusOff = model.vendorLegIntOffLabel
            )))
        }
        if (model.shouldShowAdditionalDataProcessing(vendor)) {
            items.add(TVRecyclerItem.TitleArrowItem(model.additionalDataProcessingTitle) {
                detailListener?.onAdditionalDataProcessingClicked()
            })
        }
        if (vendor.shouldShowEssentialPurposes()) {
            items.add(TVRecyclerItem.TitleArrowItem(model.essentialPurposesTitle) {
                detailListener?.onRequiredDataProcessingClicked()
            })
        }
        if (vendor.shouldDisplayCookieSection()) {
            addCookieSection(vendor)
        }
        setupDeviceStorageDisclosures(vendor)
    }

    /**
     * Return the items count
     */
    override fun getItemCount() = items.size

    /**
     * @see [RecyclerView.Adapter.getItemId]
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    /**
     * Get the view type of the item at [position]
     * @return the Int key of the view type of the item at [position]
     */
    override fun getItemViewType(position: Int): Int {

        val item = items[position]

        // Any subtype not listed gives 0, which reaches the throwing branch of onCreateViewHolder
        // unless one of the listed constants equals 0.
        return when {
            item is TVRecyclerItem.TitleDescriptionItem -> TVRecyclerItem.ITEM_VIEW_TYPE_TITLE_DESCRIPTION
            item is TVRecyclerItem.TitleArrowItem -> TVRecyclerItem.ITEM_VIEW_TYPE_TITLE_ARROW
            item is TVRecyclerItem.SectionItem -> TVRecyclerItem.ITEM_VIEW_TYPE_SECTION
            item is TVRecyclerItem.SwitchItem -> TVRecyclerItem.ITEM_VIEW_TYPE_SWITCH
            item is TVRecyclerItem.CheckboxItem -> TVRecyclerItem.ITEM_VIEW_TYPE_CHECKBOX
            item is TVRecyclerItem.DividerItemSmall -> TVRecyclerItem.ITEM_VIEW_TYPE_DIVIDER_SMALL
            item is TVRecyclerItem.DividerItemMedium -> TVRecyclerItem.ITEM_VIEW_TYPE_DIVIDER_MEDIUM
            item is TVRecyclerItem.TextItemSmall -> TVRecyclerItem.ITEM_VIEW_TYPE_TEXT_SMALL
            item is TVRecyclerItem.DisclosureArrowItem -> TVRecyclerItem.ITEM_VIEW_TYPE_DATA_STORAGE_DISCLOSURE
            item is TVRecyclerItem.BottomSpaceFillerItem -> TVRecyclerItem.ITEM_VIEW_TYPE_BOTTOM_SPACE_FILLER
            else -> 0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        @Suppress("RedundantSuppression")
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Bind the ViewHolder to the model
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each branch casts items[position] to the subtype paired with that holder, so
        // getItemViewType and onCreateViewHolder must stay in step. Arrow, switch, checkbox and
        // disclosure rows request focus when their position equals the model's
        // detailFocusedPosition.
        when (holder) {
            is VendorTitleDescriptionViewHolder -> {

                (items[position] as TVRecyclerItem.TitleDescriptionItem).let {
                    holder.bind(
                            title = it.title,
                            description = it.description)
                }
            }
            is VendorTitleArrowViewHolder -> {

                (items[position] as TVRecyclerItem.TitleArrowItem).let {
                    holder.bind(it.title, it.callback)
                }
                if (position == model.detailFocusedPosition) {
                    holder.rootView.requestFocus()
                }
            }
            is SectionViewHolder -> {

                (items[position] as TVRecyclerItem.SectionItem).let {
                    holder.bind(sectionTitle = it.sectionTitle)
                }
            }
            is VendorConsentViewHolder -> {

                // The switch and checkbox holders read their state and labels from the model, not
                // from the list item.
                holder.bind(model, detailListener)
                if (position == model.detailFocusedPosition) {
                    holder.rootView.requestFocus()
                }
            }
            is VendorCheckboxViewHolder -> {

                holder.bind(model, detailListener)
                if (position == model.detailFocusedPosition) {
                    holder.rootView.requestFocus()
                }
            }
            is TextViewHolderSmall -> {

                (items[position] as TVRecyclerItem.TextItemSmall).let {
                    holder.bind(text = it.text)
                }
            }
            is DataStorageDisclosureViewHolder -> {

                (items[position] as TVRecyclerItem.DisclosureArrowItem).let { item ->
                    item.disclosure.identifier?.let {
                        // Reached only when the disclosure has a non-null identifier; otherwise
                        // the holder is not bound and never requests focus.
                        holder.bind(it, item.disclosure, detailListener, disclosuresModel)
                        if (position == model.detailFocusedPosition) {
                            holder.rootView.requestFocus()
                        }
                    }
                }
            }
            is DividerViewHolderSmall -> {
                // Nothing to do
            }
            else -> {

            }
        }
    }

    /**
     * Create the right ViewHolder depending on the [viewType].
     */
    @Suppress("ThrowsCount")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Arrow, switch, checkbox and disclosure holders are given focusListener, while the other
        // holders are not; an unknown view type throws a ClassCastException.
        return when (viewType) {
            TVRecyclerItem.ITEM_VIEW_TYPE_TITLE_DESCRIPTION -> VendorTitleDescriptionViewHolder.from(parent)
            TVRecyclerItem.ITEM_VIEW_TYPE_TITLE_ARROW -> VendorTitleArrowViewHolder.from(parent, focusListener)
            TVRecyclerItem.ITEM_VIEW_TYPE_SECTION -> SectionViewHolder.from(parent)
            TVRecyclerItem.ITEM_VIEW_TYPE_SWITCH -> VendorConsentViewHolder.from(parent, focusListener)
            TVRecyclerItem.ITEM_VIEW_TYPE_CHECKBOX -> VendorCheckboxViewHolder.from(parent, focusListener)
            TVRecyclerItem.ITEM_VIEW_TYPE_DIVIDER_SMALL -> DividerViewHolderSmall.from(parent)
            TVRecyclerItem.ITEM_VIEW_TYPE_DIVIDER_MEDIUM -> DividerViewHolderMedium.from(parent)
            TVRecyclerItem.ITEM_VIEW_TYPE_TEXT_SMALL -> TextViewHolderSmall.from(parent)
            TVRecyclerItem.ITEM_VIEW_TYPE_DATA_STORAGE_DISCLOSURE -> DataStorageDisclosureViewHolder.from(parent,
                    focusListener)
            TVRecyclerItem.ITEM_VIEW_TYPE_BOTTOM_SPACE_FILLER -> BottomSpaceFillerViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Complete the list with the retrieved device storage disclosures, if needed
     */
    internal fun setupCompletedDeviceStorageDisclosuresList() {
        // Appends the disclosure rows for the vendor currently selected to the existing list
        // without rebuilding it, and does nothing when no vendor is selected.
        model.selectedVendor.value?.let {
            addDeviceStorageDisclosures(it)
        }
    }
}
