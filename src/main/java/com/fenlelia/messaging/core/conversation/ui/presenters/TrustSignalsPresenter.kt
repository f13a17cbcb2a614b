/*
 * Listens for conversation requests, loads the matching conversation and its partner from the
 * database, then asks `TrustSignalsProvider` for a `TrustSignalsConfig` that says which
 * trust-signal elements may appear. `onTrustSignalsLoaded` combines that config with the
 * `TrustSignals` given to `initialize`. Each element is shown only when its config flag is on and
 * the matching data is present, and each `Ui` method gets both the value and that flag. After the
 * `Ui` is updated, a `TrustSignalsShownEvent` is sent with only the values that were shown. The
 * work runs in the presenter's own coroutine scope, so `initialize` must be called before any
 * request can lead to `Ui` updates.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.TrustSignalsShownEvent
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsMemberSinceFormatter
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.ui.model.TrustSignalsConfig
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Multiplier applied to `ratingAverage` before it is rounded for display; see the worked example
 * in `onTrustSignalsLoaded`.
 */
const val RATING_AVERAGE_SCALE = 5

class TrustSignalsPresenter(
    coroutineContext: CoroutineContext,
    private val ui: Ui,
    private val trustSignalsProvider: TrustSignalsProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val trackerManager: TrackerManager,
) : CoroutineScopePresenter(coroutineContext) {

    interface Ui {
        fun showTrustSignals(enable: Boolean)
        fun showName(name: String?, enable: Boolean)
        fun showAvatar(avatarImage: String?, enable: Boolean)
        fun showStatus(status: String?, enable: Boolean)
        fun showStatusBullet(enable: Boolean)
        fun showRating(ratingAverage: String?, enable: Boolean)
        fun showStars(ratingAverage: Float?, enable: Boolean)
        fun showReviews(amountReviews: Int?, enable: Boolean)
        fun showReplyTime(replyTime: String?, enable: Boolean)
        fun showIsVerified(isVerified: Boolean)
        fun showMemberSince(memberSince: Date?, formatter: TrustSignalsMemberSinceFormatter)
        fun showLocation(location: String?)
    }

    /**
     * Each call launches a new collector in this presenter's scope, and that collector reuses the
     * same `trustSignals` for every request it receives.
     */
    fun initialize(trustSignals: TrustSignals) {
        conversationRequestPublisher.conversationRequest()
            .onEach { request ->

                val conversation = loadConversationFromDatabase.execute(request).firstOrNull()
                // The partner is looked up only when a conversation was found, using its
                // `partnerId`.
                val partner = conversation?.let {
                    loadPartnerFromDatabase.execute(it.partnerId).firstOrNull()
                }

                // If either record is missing, this request produces no `Ui` call and no tracking
                // event.
                if (conversation != null && partner != null) {
                    // Cancellation is propagated, any other failure leaves the config null
                    val trustSignalsConfigResult =
                            try {
                                Result.success(
                                    trustSignalsProvider.provideTrustSignalsConfig(
                                        itemId = conversation.itemId,
                                        itemType = conversation.itemType,
                                        conversationId = conversation.conversationServerId,
                                        partnerId = partner.userServerId,
                                        itemCategoryIds = conversation.itemCategoryIds,
                                        itemOwnerId = conversation.itemOwnerId,
                                        itemOwnerType = conversation.itemOwnerType,
                                    )
                                )
                            } catch (e: Throwable) {
                                // Rethrowing lets cancellation of the scope stop the collector
                                // instead of being logged as a config error.
                                if (e is CancellationException) throw e
                                Result.failure(e)
                            }
                    val trustSignalsConfig =
                            trustSignalsConfigResult
                                .onFailure {
                                    // A failure is written both to standard error and to Timber,
                                    // and then becomes a null config.
                                    it.printStackTrace()
                                    Timber.tag("MESSAGING_TAG")
                                        .e(it, "Exception providing TrustSignalsConfig")
                                }
                                .getOrNull()

                    // A null config is still passed on, so the view is told to hide the trust
                    // signals.
                    onTrustSignalsLoaded(trustSignals, trustSignalsConfig, conversation, partner)
                }
            }
            .launchIn(this)
    }

    private fun onTrustSignalsLoaded(
        trustSignals: TrustSignals,
        trustSignalsConfig: TrustSignalsConfig?,
        conversation: ConversationModel,
        partner: PartnerModel,
    ) {
        // With no config, only `showTrustSignals(false)` is called; the element calls and tracking
        // below are skipped.
        val showTrustSignals = trustSignalsConfig.isNotNull()
        ui.showTrustSignals(showTrustSignals)
        if (!showTrustSignals) return

        val showName =
                trustSignalsConfig?.enableName == true && trustSignals.partnerName.isNullOrEmpty().not()
        ui.showName(trustSignals.partnerName, showName)

        val showAvatar =
                trustSignalsConfig?.enableAvatarImage == true &&
                        trustSignals.partnerProfilePictureUrl.isNullOrEmpty().not()
        ui.showAvatar(trustSignals.partnerProfilePictureUrl, showAvatar)

        // Status and bullet both need the status "connected" in any letter case, but each has its
        // own config flag.
        val showStatus =
                trustSignalsConfig?.enableStatus == true &&
                        trustSignals.partnerStatus.isNullOrEmpty().not() &&
                        trustSignals.partnerStatus.equals(
                            "connected",
                            ignoreCase = true,
                        )
        ui.showStatus(trustSignals.partnerStatus, showStatus)

        val showStatusBullet =
                trustSignalsConfig?.enableStatusBullet == true &&
                        trustSignals.partnerStatus.isNullOrEmpty().not() &&
                        trustSignals.partnerStatus.equals(
                            "connected",
                            ignoreCase = true,
                        )
        ui.showStatusBullet(showStatusBullet)

        // Scales the average by 5 and rounds it half-up to one decimal. For example, 0.85 becomes
        // 4.25 and then 4.3. This stays null when no average exists.
        val ratingAverageRounded =
                trustSignals.ratingAverage
                    ?.times(RATING_AVERAGE_SCALE)
                    ?.toBigDecimal()
                    ?.setScale(1, RoundingMode.HALF_UP)
                    ?.toDouble()

        val showRating =
                trustSignalsConfig?.enableRating == true && trustSignals.ratingAverage.isNotNull()
        // When the average is null, the text is the string "null", but `showRating` is then false.
        ui.showRating(ratingAverageRounded.toString(), showRating)

        val showStars =
                trustSignalsConfig?.enableStars == true && trustSignals.ratingAverage.isNotNull()
        // The stars get the same scaled and rounded value as the text rating.
        ui.showStars(ratingAverageRounded?.toFloat(), showStars)

        val showReviews =
                trustSignalsConfig?.enableReviews == true && trustSignals.amountReviews.isNotNull()

        ui.showReviews(trustSignals.amountReviews, showReviews)

        val showReplyTime =
                trustSignalsConfig?.enableReplyTime == true &&
                        trustSignals.replyTime.isNullOrEmpty().not()
        ui.showReplyTime(trustSignals.replyTime, showReplyTime)

        val showIsVerified =
                trustSignalsConfig?.enableIsVerified == true && trustSignals.isVerified == true
        ui.showIsVerified(showIsVerified)

        // The date is null when the config disables it or `memberSince` is absent, and
        // `showMemberSince` is still called with the provider's formatter.
        val memberSince =
                if (trustSignalsConfig?.enableMemberSince == true) {
                    trustSignals.memberSince?.getDate()
                } else {
                    null
                }
        ui.showMemberSince(memberSince, trustSignalsProvider.provideTrustSignalsMemberSinceFormatter())

        // A blank location counts as absent, just like a null one.
        val location =
                if (trustSignalsConfig?.enableLocation == true && trustSignals.location.isNullOrBlank().not()) {
                    trustSignals.location
                } else {
                    null
                }
        ui.showLocation(location)

        // Tracking reports what the user actually saw: reply time, rating and review count are
        // sent only when their flags were true, and null otherwise. The raw, unscaled
        // `ratingAverage` is sent.
        trackShowTrustSignals(
            conversationId = conversation.conversationServerId,
            itemId = conversation.itemId,
            itemType = conversation.itemType,
            partnerId = partner.userServerId,
            onlinePresenceShown = showStatus,
            replyTime = if (showReplyTime) trustSignals.replyTime else null,
            ratingAverage = if (showRating) trustSignals.ratingAverage else null,
            amountReviews = if (showReviews) trustSignals.amountReviews else null,
            profilePictureShown = showAvatar,
        )
    }

    /**
     * Click handling is passed straight to the provider together with the current signals.
     */
    fun onTrustSignalsClicked(view: View?, context: Context, trustSignals: TrustSignals) {
        trustSignalsProvider.onTrustSignalsClicked(view, context, trustSignals)
    }

    /**
     * Builds the event with a fixed `status` of 6 and hands it to `TrackerManager`.
     */
    private fun trackShowTrustSignals(
        conversationId: String?,
        itemId: String?,
        itemType: String?,
        partnerId: String?,
        onlinePresenceShown: Boolean?,
        replyTime: String?,
        ratingAverage: Double?,
        amountReviews: Int?,
        profilePictureShown: Boolean?,
    ) {
        val trustSignalShownEventEntity = TrustSignalsShownEvent(
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            status = 6,
            amountReviews = amountReviews,
            ratingAverage = ratingAverage,
            replyTime = replyTime,
            profilePictureShown = profilePictureShown,
            onlinePresenceShown = onlinePresenceShown,
        )

        trackerManager.trackEvent(trustSignalShownEventEntity)
    }
}
