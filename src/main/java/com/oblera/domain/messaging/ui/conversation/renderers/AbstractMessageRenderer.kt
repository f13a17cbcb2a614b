/*
 * Binds a Message into a conversation row: it picks one of four bubble backgrounds by group and
 * direction, shows or hides the date, status, avatar and tap-to-retry views, and routes clicks to
 * messagePresenter. render wires listeners on each bind, while decorateView applies styling as a
 * separate call. toggleMessageDate returns the date's visibility before the toggle, which is the
 * same kind of flag that toggleMessageStatus takes. Once removeStatus has nulled messageStatus,
 * every status call on this holder does nothing. Subclasses can move the background onto another
 * view through decorateViewContent.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.os.Build
import android.os.Build.VERSION_CODES.N
import android.text.Html
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.context

abstract class AbstractMessageRenderer<T : Message> @JvmOverloads constructor(
        rootView: View,
        initialBackgroundInRes: Int,
        sameGroupBackgroundInRes: Int,
        initialBackgroundOutRes: Int,
        sameGroupBackgroundOutRes: Int,
        protected val glideRequestManager: RequestManager,
        internal val uiOptions: MessagingImageResourceProvider,
        drawableProviderWrapper: DrawableProviderWrapper = DrawableProviderWrapper(),
        private val expanderAnimationWrapper: ExpanderAnimationWrapper = ExpanderAnimationWrapper()
) : ViewHolderWithPresenter<T, MessagePresenter<T, *>>(rootView),
        MessagePresenter.Ui,
        RendererFactory.Renderer<T> {

    /**
     * Also hides the optional tap-to-retry text; layouts without that view skip this step.
     */
    override fun hideErrorView() {
        super.hideErrorView()
        tapToRetryErrorMessage?.visibility = GONE
    }

    /**
     * Lazy, so context() is only needed on the first decorateView, and each drawable is then
     * resolved once and reused across rebinds of this holder.
     */
    private val initialBackgroundIn by lazy { drawableProviderWrapper.getDrawable(context(), initialBackgroundInRes) }
    private val sameGroupBackgroundIn by lazy { drawableProviderWrapper.getDrawable(context(), sameGroupBackgroundInRes) }
    private val initialBackgroundOut by lazy { drawableProviderWrapper.getDrawable(context(), initialBackgroundOutRes) }
    private val sameGroupBackgroundOut by lazy { drawableProviderWrapper.getDrawable(context(), sameGroupBackgroundOutRes) }

    /**
     * Looked up once at construction; a null result means the layout lacks that view, and every
     * later access is skipped.
     */
    private val tapToRetryErrorMessage = rootView.findViewById<View?>(R.id.mc_message_error_tap_to_retry_text)
    /**
     * Target for the bubble background, messageContent by default; it is only called after
     * construction, so the later-declared field is set by then.
     */
    protected open fun decorateViewContent(): View = messageContent
    protected val messageContent: TextView = rootView.findViewById(R.id.mc_message_view_message_content)
    private val avatar = rootView.findViewById<ImageView?>(R.id.mc_message_view_avatar)
    /**
     * Mutable because removeStatus sets it to null, permanently detaching status updates for this
     * holder.
     */
    private var messageStatus: TextView? = rootView.findViewById(R.id.mc_message_status)
    private val messageDate = rootView.findViewById<TextView?>(R.id.mc_message_date)

    override fun initialise(item: T) {
        // Uses the holder's current adapterPosition, not one passed in by the caller.
        render(item, adapterPosition)
    }

    override fun render(message: T, adapterPosition: Int) {
        // Status shows only for an outgoing message at position 0; an outgoing message at position
        // 3 gets GONE. decorateView later resets this from isLastMessage.
        showMessageStatusVisibility(adapterPosition == 0 && message.isDirectionOut)

        // Reassigned on every bind; messagePresenter is read at click time, so it must be set
        // before the first click.
        itemView.setOnClickListener { messagePresenter.onContentClick() }
        messageContent.setOnLongClickListener {
            messagePresenter.onContentLongClick(messageContent)
            true
        }
    }

    private fun showMessageStatusVisibility(showMessageStatus: Boolean) {
        messageStatus?.visibility = if (showMessageStatus) VISIBLE else GONE
    }

    init {
        // Set once per holder; the lambda reads messagePresenter when clicked, so a presenter
        // assigned later in a subclass init is the one used.
        avatar?.setOnClickListener {
            messagePresenter.onAvatarClick()
        }
    }

    override fun assignTimeToView(publishedText: String) {
        // API 24 and above take an explicit legacy mode; older versions only have the one-argument
        // overload.
        if (Build.VERSION.SDK_INT >= N) {
            messageDate?.text = Html.fromHtml(publishedText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            messageDate?.text = Html.fromHtml(publishedText)
        }
    }

    override fun showMessageStatus(stringResource: Int, showMessageStatus: Boolean) {
        // False does not hide the status; the text changes and the current visibility is kept.
        if (showMessageStatus) {
            showMessageStatusVisibility(true)
        }
        val context = context()
        messageStatus?.text = context.getString(stringResource)
    }

    override fun showMessageStatus(stringResource: Int) {
        showMessageStatus(stringResource, false)
    }

    override fun toggleMessageDate(): Boolean {
        // True means the date was visible and is now being collapsed.
        val isTimelineVisible = messageDate?.visibility == VISIBLE
        if (isTimelineVisible) {
            expanderAnimationWrapper.collapse(messageDate)
        } else {
            expanderAnimationWrapper.expand(messageDate)
        }
        return isTimelineVisible
    }

    override fun toggleMessageStatus(isTimelineVisible: Boolean) {
        messageStatus?.let {
            val isLastMessageStatusVisible = it.visibility == VISIBLE

            // Hidden status always expands; visible status collapses only when isTimelineVisible
            // is true, otherwise it is left as is.
            if (!isLastMessageStatusVisible || isTimelineVisible) {
                if (isLastMessageStatusVisible) {
                    expanderAnimationWrapper.collapse(it)
                } else {
                    expanderAnimationWrapper.expand(it)
                }
            }
        }
    }

    override fun removeStatus() {
        // Hidden first, then dropped; nothing reassigns it, so the holder never shows status
        // again.
        messageStatus?.visibility = GONE
        messageStatus = null
    }

    private fun showTimeline(isSameTimeline: Boolean) {
        // A message in the same timeline as its neighbour hides its date.
        messageDate?.visibility = if (isSameTimeline) GONE else VISIBLE
    }

    /**
     * This method decides how the message should be styled based on whether it's from the same timeline and the same group, plus its direction
     */
    open fun decorateView(
            isSameGroup: Boolean,
            displayMessage: T,
            isSameTimeline: Boolean,
            showAvatar: Boolean,
            isLastMessage: Boolean
    ) {
        // else yields null only for a message that is neither in nor out; the view then keeps
        // whatever background it already had.
        val drawable = when {
            isSameGroup && displayMessage.isDirectionIn -> sameGroupBackgroundIn
            isSameGroup && displayMessage.isDirectionOut -> sameGroupBackgroundOut
            !isSameGroup && displayMessage.isDirectionIn -> initialBackgroundIn
            !isSameGroup && displayMessage.isDirectionOut -> initialBackgroundOut
            else -> null
        }
        if (drawable != null) {
            decorateViewContent().background = drawable
        }
        showTimeline(isSameTimeline)
        showAvatar(showAvatar)
        // Overrides the position-based visibility that render applied.
        showMessageStatusVisibility(isLastMessage)
    }

    override fun showAvatar(show: Boolean) {
        // INVISIBLE rather than GONE keeps the avatar's space in the layout.
        avatar?.visibility = if (show) VISIBLE else INVISIBLE
    }

    override fun setAvatarUrl(url: String?) {
        // Clearing first cancels any pending load for this recycled view, so an earlier URL's
        // bitmap cannot land after the new image.
        avatar?.let { av ->
            glideRequestManager.clear(av)

            if (url.isNullOrEmpty()) {
                av.setImageResource(uiOptions.placeHolderAvatar)
            } else {
                // The placeholder shows while the bitmap loads.
                glideRequestManager.asBitmap()
                        .load(url)
                        .apply(RequestOptions().placeholder(uiOptions.placeHolderAvatar))
                        .into(av)
            }
        }
    }

    /**
     * Only the tap-to-retry text is handled here; subclasses add their own error views.
     */
    override fun showErrorView() {
        tapToRetryErrorMessage?.visibility = VISIBLE
    }
}
