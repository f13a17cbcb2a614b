/*
 * Binds one TrustSignals item to its views and serves as the Ui of a presenter made per holder.
 * initialise stores the item and passes it to the presenter, and view state is set through the
 * show methods below. Lookups are nullable and used through safe calls, so a layout without a
 * given id skips that signal. Clicks on the block forward the last bound item and do nothing
 * before the first bind.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsMemberSinceFormatter
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.presenters.TrustSignalsPresenter
import java.util.Date

/**
 * The partner's trust signals block above a conversation (name, avatar, status, rating, reviews,
 * reply time, verification, member since, location); its presenter decides what shows.
 */
internal class TrustSignalsRenderer(
    private val container: View,
    private val imageResourceProvider: MessagingImageResourceProvider,
    private val glideRequestManager: RequestManager,
) : RendererViewHolder<TrustSignals>(container), TrustSignalsPresenter.Ui {

    /**
     * findViewById returns null when the layout lacks the id, which is why each field is nullable.
     */
    private val avatar: ImageView? = container.findViewById(R.id.mc_conversation_trust_signals_avatar)
    private val name: TextView? = container.findViewById(R.id.mc_conversation_trust_signals_name)
    private val status: TextView? = container.findViewById(R.id.mc_conversation_trust_signals_status)
    private val statusBullet: View? = container.findViewById(R.id.mc_conversation_trust_signals_status_bullet)
    private val rating: TextView? = container.findViewById(R.id.mc_conversation_trust_signals_rating)
    private val stars: RatingBar? = container.findViewById(R.id.mc_conversation_trust_signals_stars)
    private val reviews: TextView? = container.findViewById(R.id.mc_conversation_trust_signals_reviews)
    private val replyTime: TextView? = container.findViewById(R.id.mc_conversation_trust_signals_reply_time)
    private val verified: View? = container.findViewById(R.id.mc_conversation_trust_signals_verified)
    private val memberSince: TextView? = container.findViewById(R.id.mc_conversation_trust_signals_member_since)
    private val location: TextView? = container.findViewById(R.id.mc_conversation_trust_signals_location)

    val trustSignalsPresenter: TrustSignalsPresenter =
        MessagingUI.objectLocator.provideTrustSignalsPresenter(this)

    private var trustSignals: TrustSignals? = null

    init {
        container.setOnClickListener { view ->
            trustSignals?.let {
                // Passes the clicked view and its context along with the stored item.
                trustSignalsPresenter.onTrustSignalsClicked(view, view.context, it)
            }
        }
    }

    override fun initialise(item: TrustSignals) {
        // Set before the presenter runs so clicks from now on report this item.
        trustSignals = item
        trustSignalsPresenter.initialize(item)
    }

    override fun showTrustSignals(enable: Boolean) {
        // GONE rather than INVISIBLE, so a hidden block takes no space.
        container.visibility = visibleIf(enable)
    }

    override fun showName(name: String?, enable: Boolean) {
        this.name?.showText(name, enable)
    }

    override fun showAvatar(avatarImage: String?, enable: Boolean) {
        avatar?.let {
            it.visibility = visibleIf(enable)
            // When disabled the view is only hidden and keeps whatever image it last had.
            if (enable) {
                // Drops any earlier request or image on this recycled view before the new load,
                // which shows the placeholder until the bitmap arrives.
                glideRequestManager.clear(it)
                glideRequestManager.asBitmap()
                    .load(avatarImage)
                    .apply(RequestOptions().placeholder(imageResourceProvider.placeHolderAvatar))
                    .into(it)
            }
        }
    }

    override fun showStatus(status: String?, enable: Boolean) {
        this.status?.showText(status, enable)
    }

    override fun showStatusBullet(enable: Boolean) {
        statusBullet?.visibility = visibleIf(enable)
    }

    override fun showRating(ratingAverage: String?, enable: Boolean) {
        rating?.showText(ratingAverage, enable)
    }

    override fun showStars(ratingAverage: Float?, enable: Boolean) {
        stars?.let {
            // A null average hides the bar yet still resets it to 0, so no stale rating remains
            // from an earlier bind.
            it.visibility = visibleIf(enable && ratingAverage != null)
            it.rating = ratingAverage ?: 0f
        }
    }

    override fun showReviews(amountReviews: Int?, enable: Boolean) {
        // For example 12 becomes "(12)"; a null count gives null text and hides the view.
        reviews?.showText(amountReviews?.let { "($it)" }, enable)
    }

    override fun showReplyTime(replyTime: String?, enable: Boolean) {
        this.replyTime?.showText(replyTime, enable)
    }

    override fun showIsVerified(isVerified: Boolean) {
        verified?.visibility = visibleIf(isVerified)
    }

    override fun showMemberSince(memberSince: Date?, formatter: TrustSignalsMemberSinceFormatter) {
        // There is no enable flag here: the date alone decides visibility, and the formatter gets
        // the container's context.
        this.memberSince?.showText(memberSince?.let { formatter.format(container.context, it) }, memberSince != null)
    }

    override fun showLocation(location: String?) {
        // Likewise no enable flag: a null or empty location hides the view.
        this.location?.showText(location, !location.isNullOrEmpty())
    }

    private fun TextView.showText(value: String?, enable: Boolean) {
        text = value
        // Text is set even when hidden, so the view never keeps a value from a previous bind.
        visibility = visibleIf(enable && !value.isNullOrEmpty())
    }

    private fun visibleIf(show: Boolean): Int = if (show) View.VISIBLE else View.GONE
}
