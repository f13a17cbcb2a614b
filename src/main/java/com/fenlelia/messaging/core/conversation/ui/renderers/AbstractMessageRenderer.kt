/*
 * Binds one chat message to its row views. It picks one of four bubble backgrounds from group
 * membership and direction, and shows or hides the date, status and avatar. It also forwards
 * clicks to the message presenter. The views are looked up once at construction, and the avatar,
 * status, date and retry views are always reached through null-safe calls. `render` sets the click
 * handlers and the first status visibility, and `decorateView` applies the grouping flags.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.views.ExpanderAnimationHelper
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

@Suppress("LongParameterList")
abstract class AbstractMessageRenderer<T : Message>(
    rootView: View,
    initialBackgroundInRes: Int,
    sameGroupBackgroundInRes: Int,
    initialBackgroundOutRes: Int,
    sameGroupBackgroundOutRes: Int,
    protected val glideRequestManager: RequestManager,
    internal val uiOptions: MessagingImageResourceProvider
) : ViewHolderWithPresenter<T, MessagePresenter<T, *>>(rootView), MessagePresenter.Ui, RendererFactory.Renderer<T> {

    /**
     * Each drawable is resolved on first use only, so a holder never loads a direction and group
     * combination it never shows.
     */
    private val initialBackgroundIn: Drawable? by lazy {
        ContextCompat.getDrawable(rootView.context, initialBackgroundInRes)
    }
    private val sameGroupBackgroundIn: Drawable? by lazy {
        ContextCompat.getDrawable(rootView.context, sameGroupBackgroundInRes)
    }
    private val initialBackgroundOut: Drawable? by lazy {
        ContextCompat.getDrawable(rootView.context, initialBackgroundOutRes)
    }
    private val sameGroupBackgroundOut: Drawable? by lazy {
        ContextCompat.getDrawable(rootView.context, sameGroupBackgroundOutRes)
    }

    private val tapToRetryErrorMessage = rootView.findViewById<View>(R.id.mc_message_error_tap_to_retry_text)
    protected val messageContent: TextView = rootView.findViewById(R.id.mc_message_view_message_content)

    private val avatar = rootView.findViewById<ImageView>(R.id.mc_message_view_avatar)
    /**
     * This is a var because `removeStatus` sets it to null, after which every status call on this
     * holder does nothing.
     */
    private var messageStatus = rootView.findViewById<TextView>(R.id.mc_message_status)
    private val messageDate = rootView.findViewById<TextView>(R.id.mc_message_date)

    /**
     * The listener reads `messagePresenter` only when clicked, so a subclass can assign the
     * presenter after this constructor has run.
     */
    init {
        avatar?.setOnClickListener {
            messagePresenter.onAvatarClick()
        }
    }

    /**
     * This returns the view that receives the bubble background; `FileInMessageRenderer` returns
     * its whole container instead of the text.
     */
    @VisibleForTesting
    protected open fun decorateViewContent(): View {
        return messageContent
    }

    override fun initialise(item: T) {
        // The holder's current `bindingAdapterPosition` is used as the position.
        render(item, bindingAdapterPosition)
    }

    override fun render(message: T, adapterPosition: Int) {
        // Show status only on last item
        showMessageStatusVisibility(adapterPosition == 0 && message.isDirectionOut)

        itemView.setOnClickListener(
            {
                // Clicks are ignored until the presenter property has been initialized.
                if (isMessagePresenterInitialized) {
                    (messagePresenter).onContentClick()
                }
            }
        )

        messageContent.setOnLongClickListener {
            (messagePresenter).onContentLongClick(messageContent)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }
    }

    private fun showMessageStatusVisibility(showMessageStatus: Boolean) {
        messageStatus?.run {
            visibility = if (showMessageStatus) View.VISIBLE else View.GONE
        }
    }

    override fun assignTimeToView(publishedText: String) {
        messageDate?.run {
            // The text is parsed as HTML, so any markup in it is shown as styled text, not as raw
            // tags.
            text = Html.fromHtml(publishedText, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun showMessageStatus(@StringRes stringResource: Int, showMessageStatus: Boolean) {
        // Only a true flag makes the status visible; false keeps the current visibility but still
        // replaces the text.
        if (showMessageStatus) showMessageStatusVisibility(showMessageStatus = true)
        messageStatus?.text = context().getString(stringResource)
    }

    override fun showMessageStatus(@StringRes stringResource: Int) {
        // This updates the status text without touching its visibility.
        showMessageStatus(stringResource, false)
    }

    override fun isMessageDateVisible(): Boolean = messageDate?.visibility == View.VISIBLE

    override fun toggleMessageDate(isMessageDateVisible: Boolean) {
        messageDate?.let {
            toggleVisibilityAnimation(it, isMessageDateVisible)
        }
    }

    override fun toggleMessageStatus(isMessageDateVisible: Boolean) {
        messageStatus?.run {
            // When the status is visible it always collapses, and when hidden it expands only if
            // the flag is true. For example, hidden with false does nothing.
            if (visibility != View.VISIBLE || isMessageDateVisible) {
                // The current visibility is passed as the state, so visible leads to collapse and
                // anything else leads to expand.
                toggleVisibilityAnimation(this, visibility == View.VISIBLE)
            }
        }
    }

    /**
     * `isVisible` describes the view's state now: true collapses it, false expands it.
     */
    private fun toggleVisibilityAnimation(textView: TextView, isVisible: Boolean) {
        if (isVisible) {
            ExpanderAnimationHelper.collapse(textView)
        } else {
            ExpanderAnimationHelper.expand(textView)
        }
    }

    override fun removeStatus() {
        messageStatus?.visibility = View.GONE
        // Dropping the reference lasts for this holder's lifetime, so the status can't be shown
        // again even when the holder is reused for another message.
        messageStatus = null
    }

    private fun showMessageDate(isSameTimeline: Boolean) {
        messageDate?.run {
            // A message on the same timeline as its neighbour hides its date, and any other
            // message shows it.
            visibility = if (isSameTimeline) View.GONE else View.VISIBLE
        }
    }

    open fun decorateView(
        isSameGroup: Boolean,
        displayMessage: T,
        isSameTimeline: Boolean,
        showAvatar: Boolean,
        isLastMessage: Boolean,
        isActiveAvatar: Boolean
    ) {
        // The `else` branch applies only when a message reports neither direction; it yields null
        // and leaves the existing background in place.
        val background = when {
            isSameGroup && displayMessage.isDirectionIn -> sameGroupBackgroundIn
            isSameGroup && displayMessage.isDirectionOut -> sameGroupBackgroundOut
            !isSameGroup && displayMessage.isDirectionIn -> initialBackgroundIn
            !isSameGroup && displayMessage.isDirectionOut -> initialBackgroundOut
            else -> null
        }

        background?.run {
            this@AbstractMessageRenderer.decorateViewContent().background = background
        }

        showMessageDate(isSameTimeline)
        showAvatarIfActive(isActiveAvatar, showAvatar)
        // This sets the status from `isLastMessage` and overwrites the position-based choice made
        // in `render` whenever it runs after it.
        showMessageStatusVisibility(isLastMessage)
    }

    private fun showAvatarIfActive(isActiveAvatar: Boolean, showAvatar: Boolean) {
        // An inactive avatar is GONE and takes no space, whereas an active one hidden by
        // `showAvatar(false)` is INVISIBLE and keeps its space.
        if (isActiveAvatar) {
            showAvatar(showAvatar)
        } else {
            avatar?.visibility = View.GONE
        }
    }

    /**
     * Toggle the avatar visibility between VISIBLE and INVISIBLE
     *
     * @param show Whether to show the avatar or make it invisible
     */
    override fun showAvatar(show: Boolean) {
        avatar?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Set the user avatar image to the bubble
     *
     * @param url The avatar url
     */
    override fun setAvatarUrl(url: String?) {
        avatar?.let {
            // Clearing cancels any pending load into this reused view, so a late result for an
            // earlier message can't replace the new avatar.
            glideRequestManager.clear(it)
            glideRequestManager.asBitmap()
                .load(url)
                .apply(
                    RequestOptions()
                        .placeholder(uiOptions.placeHolderAvatar)
                ).into(it)
        }
    }

    override fun showErrorView() {
        // The retry text is only ever made visible here.
        tapToRetryErrorMessage?.visibility = View.VISIBLE
    }
}
