/*
 * Binds one of the user's own property listings into a list card: a swipeable photo gallery with a
 * page counter, a status badge, price, feature and title text, and edit, delete and call-to-action
 * controls that depend on status. The public bind takes the generic model and delegate, narrows
 * both by safe casts, and does nothing if either cast fails. The narrowed bind stores the item in
 * currentItem, which the snap listener and the call-to-action click read later, so both act on the
 * most recently bound item. Every click reports the holder's adapter position to the delegate.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.ui.adapter.GalleryRecyclerUiKitAdapter
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.PreloadLinearLayoutManager
import com.zalsafen.lantevex.base.ui.view.attachSnapHelperWithListener
import com.zalsafen.lantevex.base.ui.view.handleHorizontalScrolling
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.MyPropertyCardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.model.Denied
import com.zalsafen.lantevex.propertyCard.view.model.Draft
import com.zalsafen.lantevex.propertyCard.view.model.InReview
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PendingPayment
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.Published
import com.zalsafen.lantevex.propertyCard.view.model.TimedOut
import com.zalsafen.lantevex.propertyCard.view.model.Unpublished
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardMyPropertiesItemBinding
import com.zalsafen.lantevex.uikit.Badge

class PropertyCardMyPropertyViewHolder(
    private val binding: PropertyCardMyPropertiesItemBinding,
    private val imageLoader: ImageLoader
) : MyPropertiesViewHolder(binding.root) {

    /**
     * Most recently bound item. It is null until the first bind, and onPageChanged returns early
     * while it is null.
     */
    private var currentItem: MyPropertyUiModel? = null
    /**
     * Lazy, so it is created on first access in init. The one adapter is then refilled on every
     * rebind of this holder.
     */
    private val galleryAdapter by lazy { GalleryRecyclerUiKitAdapter(imageLoader) }

    init {
        binding.propertyCardViewPagerImages.apply {
            layoutManager = PreloadLinearLayoutManager(context)
            adapter = galleryAdapter
            // The snap listener gives a zero-based position, so one is added for the one-based
            // counter: snapping to the second photo shows page 2.
            attachSnapHelperWithListener(PagerSnapHelper()) { onPageChanged(it + 1) }
            handleHorizontalScrolling()
        }
    }

    /**
     * Both casts must succeed. A plain CardBaseDelegate or a model that is not a MyPropertyUiModel
     * leaves every view unchanged.
     */
    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        (cardBaseDelegate as? MyPropertyCardBaseDelegate)?.let { delegate ->
            (propertyViewModel as? MyPropertyUiModel)?.let {
                bind(it, delegate)
            }
        }
    }

    private fun bind(propertyViewModel: MyPropertyUiModel, cardBaseDelegate: MyPropertyCardBaseDelegate) {
        // Assigned before the other bind steps, so the CTA and page listeners read the new item.
        currentItem = propertyViewModel
        with(propertyViewModel.property) {
            bindPageIndicator(mediaList)
            bindPhotoGallery(mediaList, cardBaseDelegate)
            setListeners(cardBaseDelegate)
            bindStatus(propertyViewModel, cardBaseDelegate)

            binding.propertyCardPrice.text = priceViewModel.priceDescription
            binding.propertyCardItemInfo.text = features.description.fromHtmlCompat()
            binding.propertyCardLocationTitle.text = title.fromHtmlCompat()
        }
    }

    /**
     * The badge is set for all seven statuses. Alpha, CTA and icon visibility are set only for
     * Published, InReview, TimedOut and PendingPayment.
     */
    private fun bindStatus(myPropertyViewModel: MyPropertyUiModel, cardBaseDelegate: MyPropertyCardBaseDelegate) {
        bindStatusBadge(myPropertyViewModel)
        when (myPropertyViewModel) {
            is Published -> {
                applyAlpha(1.0f)
                binding.propertyCardCta.visibility = View.GONE
                binding.propertyCardIconEdit.visibility =
                    if (cardBaseDelegate.actionsEnabled) View.VISIBLE else View.GONE
                binding.propertyCardIconDelete.visibility =
                    if (cardBaseDelegate.actionsEnabled) View.VISIBLE else View.GONE
            }
            is InReview -> {
                // Dimming here depends on actionsEnabled, unlike TimedOut and PendingPayment,
                // which always dim to 0.5.
                if (cardBaseDelegate.actionsEnabled) applyAlpha(0.5f)
                binding.propertyCardCta.visibility = View.GONE
                binding.propertyCardIconEdit.visibility = View.GONE
                binding.propertyCardIconDelete.visibility = View.GONE
            }
            is TimedOut -> {
                applyAlpha(0.5f)
                binding.propertyCardCta.visibility = View.VISIBLE
                // This label has to match the TimedOut branch of the CTA click in setListeners,
                // which calls onRenewPressed.
                binding.propertyCardCta.setText(R.string.my_properties_renew)
                binding.propertyCardIconEdit.visibility =
                    if (cardBaseDelegate.actionsEnabled) View.VISIBLE else View.GONE
                binding.propertyCardIconDelete.visibility =
                    if (cardBaseDelegate.actionsEnabled) View.VISIBLE else View.GONE
            }
            is PendingPayment -> {
                applyAlpha(0.5f)
                binding.propertyCardCta.visibility = View.VISIBLE
                // Pairs with the PendingPayment branch of the CTA click, which calls
                // onFinishPaymentPressed.
                binding.propertyCardCta.setText(R.string.my_properties_finish_payment)
                binding.propertyCardIconEdit.visibility =
                    if (cardBaseDelegate.actionsEnabled) View.VISIBLE else View.GONE
                binding.propertyCardIconDelete.visibility =
                    if (cardBaseDelegate.actionsEnabled) View.VISIBLE else View.GONE
            }
            is Draft, is Denied, is Unpublished -> Unit
        }
    }

    private fun bindStatusBadge(myPropertyViewModel: MyPropertyUiModel) {
        // The when has no else branch, so each of the seven status types maps to exactly one badge
        // style.
        val badge = when(myPropertyViewModel) {
            is Published -> Badge.create(context, context.getString(R.string.my_properties_published), com.zalsafen.lantevex.uikit.R.style.Badge_Success)
            is InReview -> Badge.create(context, context.getString(R.string.my_properties_in_review), com.zalsafen.lantevex.uikit.R.style.Badge_Warning)
            is TimedOut -> Badge.create(context, context.getString(R.string.my_properties_timed_out), com.zalsafen.lantevex.uikit.R.style.Badge_Warning)
            is PendingPayment -> Badge.create(context, context.getString(R.string.my_properties_pending_payment), com.zalsafen.lantevex.uikit.R.style.Badge_Error)
            is Draft -> Badge.create(context, "", com.zalsafen.lantevex.uikit.R.style.Badge_Overlay)
            is Unpublished -> Badge.create(context, context.getString(R.string.my_properties_unpublished), com.zalsafen.lantevex.uikit.R.style.Badge_Overlay)
            is Denied -> Badge.create(context, context.getString(R.string.my_properties_denied), com.zalsafen.lantevex.uikit.R.style.Badge_Overlay)
        }

        binding.propertyCardStatusBadge.apply {
            // Removes the badge from the previous bind, so a recycled holder shows a single badge.
            removeAllViews()
            addView(badge)
        }
    }

    /**
     * An alpha of exactly 1.0f hides propertyCardIconHidden, and any other value, such as 0.5f,
     * shows it.
     */
    private fun applyAlpha(alpha: Float) = with(binding) {
        propertyCardLocationTitle.alpha = alpha
        propertyCardItemInfo.alpha = alpha
        propertyCardPricePeriodicity.alpha = alpha
        propertyCardGalleryIndicator.alpha = alpha
        propertyCardPrice.alpha = alpha
        propertyCardViewPagerImages.alpha = alpha
        propertyCardIconHidden.visibility = if (alpha == 1.0f) View.GONE else View.VISIBLE
    }

    private fun bindPageIndicator(mediaList: List<MediaUrl>) {
        // The counter is hidden for zero or one media items. Its text is still reset to page 1 of
        // the list size.
        binding.propertyCardGalleryIndicator.visibility = if (mediaList.size <= 1) View.GONE else View.VISIBLE
        binding.propertyCardGalleryIndicator.setPageIndicatorText(1, mediaList.size)
    }

    private fun bindPhotoGallery(
        photos: List<MediaUrl>,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Returns to the first photo so a recycled holder does not open partway through the
        // previous item's gallery. This matches the counter reset to page 1.
        binding.propertyCardViewPagerImages.scrollToPosition(0)
        galleryAdapter.apply {
            items.clear()
            // An empty list becomes one Empty placeholder item, so the gallery still has a page.
            // The counter stays hidden because mediaList has size 0.
            items.addAll(
                if (photos.isEmpty()) listOf(GalleryAdapterItem.Empty)
                else photos.map { GalleryAdapterItem.Image(it) }
            )
            // Tapping a gallery image reports the same event as tapping the whole card.
            onClickListener = {
                cardBaseDelegate.onPropertyClick(adapterPosition)
            }
        }.notifyDataSetChanged()
    }

    private fun setListeners(cardBaseDelegate: MyPropertyCardBaseDelegate) {
        // adapterPosition is read when the click happens, not when bind runs, so the value passed
        // matches the holder's position at click time.
        itemView.setOnClickListener { cardBaseDelegate.onPropertyClick(adapterPosition) }
        binding.propertyCardIconEdit.setOnClickListener { cardBaseDelegate.onEditPressed(adapterPosition) }
        binding.propertyCardIconDelete.setOnClickListener { cardBaseDelegate.onRemovePressed(adapterPosition) }
        binding.propertyCardCta.setOnClickListener {
            // Only PendingPayment and TimedOut start an action. bindStatus shows the CTA only for
            // these two statuses.
            when (currentItem) {
                is PendingPayment -> cardBaseDelegate.onFinishPaymentPressed(adapterPosition)
                is TimedOut -> cardBaseDelegate.onRenewPressed(adapterPosition)
                else -> null
            }
        }
    }

    private fun onPageChanged(page: Int) {
        val propertyViewModel = currentItem ?: return
        // The total comes from the item's mediaList, not from the adapter's item count, so the
        // Empty placeholder is never counted.
        val size = propertyViewModel.property.mediaList.size
        binding.propertyCardGalleryIndicator.setPageIndicatorText(page, size)
    }

    private fun TextView.setPageIndicatorText(currentPosition: Int, totalItems: Int) {
        // Passes the current page and the total as format arguments to the paginator_text string
        // resource.
        text = context.getString(R.string.paginator_text, currentPosition, totalItems)
    }
}
