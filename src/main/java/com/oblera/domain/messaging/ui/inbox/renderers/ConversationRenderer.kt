/*
 * Fills one inbox row and acts as the passive Ui side of an inbox item presenter. render hands a
 * ConversationModel to the presenter, which calls back into the set, show and highlight methods to
 * write titles, preview text, avatar, item image, integration badge and unread counter. Views are
 * looked up once in the constructor before the presenter is created, and every image goes through
 * the shared Glide RequestManager. onViewRecycled cancels those loads and hides the badge before
 * the row is reused. Bulk selection is shown either animated through two inflated AnimatorSets or
 * set directly through syncBulkSelection.
 */
package com.oblera.domain.messaging.ui.inbox.renderers

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenter
import com.oblera.domain.messaging.ui.presenters.InboxPresenterInterface
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.MessagingInboxTypefaceProvider
import com.oblera.domain.messaging.ui.utils.isTablet

class ConversationRenderer
(
    private val memCacheSelectedConversation: MessagingMemCacheSelectedConversation,
    private val uiOptions: MessagingImageResourceProvider,
    private val rootView: View,
    private val requestManager: RequestManager,
    private val avatarActive: Boolean,
    inboxPresenterProvider: (ui: InboxItemPresenter.Ui) -> InboxPresenterInterface,
    private val typefaceProvider: MessagingInboxTypefaceProvider
) : InboxItemPresenter.Ui {

    // Holds the dependencies shared by every row so that one Builder can create a renderer for
    // each inflated row view; the typeface provider falls back to
    // MessagingUI.inboxTypefaceProvider when none is passed.
    class Builder
    (
        private val inboxPresenterProvider: (ui: InboxItemPresenter.Ui) -> InboxPresenterInterface,
        private val memCacheSelectedConversation: MessagingMemCacheSelectedConversation,
        private val uiOptions: MessagingImageResourceProvider,
        private val requestManager: RequestManager,
        private val avatarActive: Boolean,
        private val typefaceProvider: MessagingInboxTypefaceProvider = MessagingUI.inboxTypefaceProvider
    ) {
        fun build(rootView: View): ConversationRenderer {
            return ConversationRenderer(
                memCacheSelectedConversation,
                uiOptions,
                rootView,
                requestManager,
                avatarActive,
                inboxPresenterProvider,
                typefaceProvider
            )
        }
    }

    // Read from rootView on each access rather than stored, so it always matches the view's
    // current context.
    private val context: Context
        get() = rootView.context

    // Assigned in init only after bindViews has run, so the presenter never sees unbound views.
    var presenter: InboxPresenterInterface

    private lateinit var linearLayoutItem: LinearLayout
    private lateinit var moreOptionsMenuView: ImageView
    private lateinit var txtViewTitle: TextView
    private lateinit var imageView: ImageView
    private lateinit var txtPartnerName: TextView
    private lateinit var lastMessagePreview: TextView
    private lateinit var inboxBadge: ImageView
    private lateinit var counterBubble: TextView
    private lateinit var itemSelectorCheck: ImageView
    private lateinit var avatar: ImageView
    private lateinit var avatarCircleContainer: FrameLayout
    // Each renderer inflates its own pair of sets, so calling setTarget in one row cannot retarget
    // another row's animation.
    private lateinit var mSetRightOut: AnimatorSet
    private lateinit var mSetLeftIn: AnimatorSet

    init {
        bindViews(rootView)
        // inboxPresenterProvider receives this renderer as its Ui; the views are bound first
        // because the provider or presenter may call back into the show methods right away.
        presenter = inboxPresenterProvider(this)
    }

    // Passes the menu presenter both the clicked anchor view and the conversation captured when
    // the row was last rendered.
    private fun preparePopupWindow(view: View, conversation: ConversationModel) {
        presenter.onMenuItemClick(view, conversation)

    }

    private fun bindViews(itemView: View) {
        linearLayoutItem = itemView.findViewById(R.id.mc_item_linear_layout)
        moreOptionsMenuView = itemView.findViewById(R.id.mc_item_view_expand_more)
        txtViewTitle = itemView.findViewById(R.id.mc_item_title)
        imageView = itemView.findViewById(R.id.mc_item_image)
        txtPartnerName = itemView.findViewById(R.id.mc_conversation_partner_name)
        lastMessagePreview = itemView.findViewById(R.id.mc_message_preview)
        inboxBadge = itemView.findViewById(R.id.mc_inbox_badge)
        counterBubble = itemView.findViewById(R.id.mc_counter_bubble)
        itemSelectorCheck = itemView.findViewById(R.id.mc_inbox_item_selected)
        avatar = itemView.findViewById(R.id.mc_image_avatar)
        avatarCircleContainer = itemView.findViewById(R.id.mc_inbox_item_circle_container)

        // The cast requires both animator resources to have a set at their root; any other root
        // type throws ClassCastException here, during construction.
        mSetRightOut = AnimatorInflater.loadAnimator(itemView.context, R.animator.out_animation) as AnimatorSet
        mSetLeftIn = AnimatorInflater.loadAnimator(itemView.context, R.animator.in_animation) as AnimatorSet
    }

    fun render(conversation: ConversationModel) {
        // The selection highlight from the memory cache is applied only on tablets. On phones
        // isSelected is left as it is.
        val isTablet: Boolean = context.isTablet()
        if (isTablet) linearLayoutItem.isSelected =
            memCacheSelectedConversation.isConversationSelected(conversation)
        presenter.render(conversation)
        // Listeners are set again on every render so that the menu click closure holds the
        // conversation now bound to this possibly recycled row.
        rootView.setOnClickListener { presenter.onConversationClicked() }
        moreOptionsMenuView.setOnClickListener { view -> preparePopupWindow(view, conversation) }
        // Returning true consumes the long press, so a plain click does not also fire after it.
        rootView.setOnLongClickListener {
            presenter.onLongClicked()
            true
        }
    }

    // Centre-crops the ad image. The placeholder shows while the load runs, and the fallback
    // covers a null model.
    override fun showItemImage(adImage: String) {
        requestManager
            .asBitmap()
            .load(adImage)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(uiOptions.placeHolderAd)
                    .fallback(uiOptions.placeHolderAd)
            )
            .into(imageView)
    }

    // Clearing cancels pending loads so that a late bitmap from the previous conversation cannot
    // land in the reused row; the badge is cleared and hidden for the same reason.
    fun onViewRecycled() {
        requestManager.clear(imageView)
        requestManager.clear(avatar)
        hideIntegrationImage()
    }

    override fun showItemPlaceholder() {
        imageView.setImageResource(uiOptions.placeHolderAd)
    }

    override fun setTitle(adTitle: String?) {
        txtViewTitle.text = adTitle
    }

    override fun setPartnerName(partnerName: String?) {
        txtPartnerName.text = partnerName
    }

    override fun highlightPartnerName(highlight: Boolean) {
        if (highlight) {
            txtPartnerName.setTypeface(typefaceProvider.getHighlightedPartnerTypeFace(txtPartnerName.context), typefaceProvider.getHighlightedPartnerTextStyle())
        } else {
            txtPartnerName.setTypeface(typefaceProvider.getDefaultPartnerTypeFace(txtPartnerName.context), typefaceProvider.getDefaultPartnerTextStyle())
        }
    }

    override fun setCounterBubbleText(unreadMessages: String?) {
        counterBubble.text = unreadMessages
    }

    override fun enableCounterBubble(visible: Boolean) {
        if (visible) {
            counterBubble.visibility = View.VISIBLE
        } else {
            counterBubble.visibility = View.GONE
        }
    }

    override fun showItemNotAvailableTitle() {
        txtViewTitle.text = context.getString(R.string.mc_inbox_item_not_available)
    }

    override fun showIsTyping() {
        lastMessagePreview.setText(R.string.mc_user_typing)
        lastMessagePreview.setTextColor(
            ContextCompat.getColor(
                lastMessagePreview.context,
                R.color.mc_inbox_item_typing_color
            )
        )

    }

    override fun showLastMessagePreview(timeToShow: String, messagePreview: String?) {
        // A null or blank text preview is replaced by the attachment label. For example, time
        // "10:30" with a null preview formats the attachment string into the last message
        // template.
        val preview: String = if (messagePreview.isNullOrBlank()) context.getString(R.string.mc_inbox_preview_attachment) else messagePreview
        lastMessagePreview.text = context.getString(R.string.mc_inbox_item_last_message_preview, timeToShow, preview)
        // Resets the preview colour because showIsTyping may have left the typing colour on this
        // recycled TextView.
        setTextColor()
    }

    override fun showLastMessagePreviewWithAttachments(timeToShow: String, attachments: Int) {
        // The count picks the plural form and is also the format argument, so 3 attachments gives
        // "10:30 - " followed by the plural text for 3.
        val attachmentsText = context.resources.getQuantityString(R.plurals.mc_inbox_number_of_attachments, attachments, attachments)
        lastMessagePreview.text = "$timeToShow - $attachmentsText"
        setTextColor()
    }

    // Only ever sets the highlight on tablets and never clears it; clearing happens through render
    // or the bulk selection methods.
    override fun selectItem() {
        val itemContext: Context? = context
        if (itemContext != null && itemContext.isTablet()) {
            linearLayoutItem.isSelected = true
        }
    }

    override fun showRemoteProfileImage(profileImageUrl: String) {
        requestManager
            .asBitmap()
            .load(profileImageUrl)
            .apply(
                RequestOptions()
                    .placeholder(uiOptions.placeHolderAvatar)
                    .fallback(uiOptions.placeHolderAvatar)
            )
            .into(avatar)
    }

    override fun showPlaceHolderAvatar() {
        avatar.setImageResource(uiOptions.placeHolderAvatar)
    }

    // Both views are made visible first so that the one animating in can appear. When active is
    // true the avatar is the out target and the check is the in target; when false the roles swap.
    override fun animateBulkSelectionStatus(active: Boolean) {
        avatar.visibility = View.VISIBLE
        itemSelectorCheck.visibility = View.VISIBLE
        (if (active) avatar else itemSelectorCheck).also {
            mSetRightOut.setTarget(it)
        }

        (if (active) itemSelectorCheck else avatar).also {
            mSetLeftIn.setTarget(it)
        }
        mSetLeftIn.start()
        mSetRightOut.start()
        linearLayoutItem.isSelected = active
        // Without an active avatar, the avatar container is only shown while the item is selected.
        if (!avatarActive) (avatarCircleContainer.run {
            visibility = if (!active) View.GONE else View.VISIBLE
        })
    }

    override fun showAvatarContainer(visibility: Boolean) {
        avatarCircleContainer.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    // Applies the bulk selection state at once, without animation. Only one of avatar or check
    // ends up visible, and the avatar's alpha is set back to full opacity when it is shown. Unlike
    // the animated path, the avatar container is left unchanged.
    override fun syncBulkSelection(active: Boolean) {
        if (active) {
            avatar.visibility = View.GONE
        } else {
            avatar.visibility = View.VISIBLE
            avatar.alpha = 1f
        }
        itemSelectorCheck.visibility = if (active) View.VISIBLE else View.GONE
        linearLayoutItem.isSelected = active
    }

    // Writes the colour only when the preview view has a context.
    private fun setTextColor() {
        val previewContext: Context? = lastMessagePreview.context
        if (previewContext != null) {
            val color: Int =
                ContextCompat.getColor(previewContext, R.color.mc_inbox_preview_color)
            lastMessagePreview.setTextColor(color)
        }
    }

    // A custom drawable resource takes precedence over the URL. When neither is given, the badge
    // keeps whatever state it already had, so callers rely on hideIntegrationImage to clear it.
    override fun showIntegrationImage(integrationImageUrl: String?, integrationCustomImage: Int?, integrationIconUrlExtension: String) {
        integrationCustomImage?.let {
            inboxBadge.setImageResource(it)
            setIntegrationImageProperties()
        } ?: run {
            if (!integrationImageUrl.isNullOrBlank()) {
                // The badge bitmap is loaded at a square size, drawableSize by drawableSize, and
                // fit-centred inside it.
                val drawableSize = rootView.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_drawable_size)
                requestManager
                    .asBitmap()
                    .load("$integrationImageUrl$integrationIconUrlExtension")
                    .apply(RequestOptions().override(drawableSize, drawableSize).fitCenter())
                    .into(inboxBadge)
                setIntegrationImageProperties()
            }
        }
    }

    override fun hideIntegrationImage() {
        requestManager.clear(inboxBadge)
        // Zeroes the right padding that setIntegrationImageProperties added, so a hidden badge
        // leaves no gap if it is shown again later.
        inboxBadge.setPadding(0, 0, 0, 0)
        inboxBadge.visibility = View.GONE
    }

    // Adds right-side padding and tints the badge with SRC_ATOP, which recolours only the badge's
    // non-transparent pixels and keeps its shape, then makes it visible. It is called after both
    // the resource path and the URL path.
    private fun setIntegrationImageProperties() {
        inboxBadge.setPadding(
            0,
            0,
            rootView.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_padding),
            0)
        inboxBadge.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.mc_integration_inbox_image
            ), PorterDuff.Mode.SRC_ATOP
        )
        inboxBadge.visibility = View.VISIBLE
    }
}
