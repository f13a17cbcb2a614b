/*
 * Decides which trust signals about a conversation partner are shown, and records what was shown.
 * initialize builds one Single that takes the published conversation request and loads the
 * conversation, then its partner, from the local database. It then asks the provider for a config
 * and pairs it with both models. The consumer shows or hides the whole component, and each signal,
 * by combining the config's enable flags with whether the TrustSignals data has a value. It then
 * sends one tracking event that mirrors those choices, while clicks are passed straight to the
 * provider.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context
import android.view.View
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.TrustSignalsShownEvent
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.model.TrustSignalsConfig
import com.oblera.domain.messaging.ui.utils.TrustSignalsProvider
import com.oblera.domain.messaging.utils.PartnerConversationModelWrapper
import com.oblera.domain.messaging.utils.isNotNull
import io.reactivex.disposables.CompositeDisposable
import java.math.RoundingMode

internal class TrustSignalsPresenter(override val ui: TrustSignalsPresenter.Ui,
                                     private val trustSignalsProvider: TrustSignalsProvider,
                                     private val conversationRequestPublisher: ConversationRequestPublisher,
                                     private val loadConversationFromDatabase: LoadConversationFromDatabase,
                                     private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
                                     private val trackerManager: TrackerManager,
                                     override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
                                     override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<TrustSignalsPresenter.Ui> {

  /**
   * The trustSignals argument supplies the displayed values; the database lookups supply only the
   * config inputs and the ids used for tracking.
   */
  fun initialize(trustSignals: TrustSignals) {

    val singleSignals = conversationRequestPublisher
            .conversationRequestSingle()
            .flatMap { conversationRequestOptional ->

              val conversationRequest = conversationRequestOptional.get()!!

              // filter turns each Single into a Maybe, so only present results reach the next
              // lookup.
              loadConversationFromDatabase.executeSingle(conversationRequest)
                      .filter { it.isPresent }
                      .flatMapSingle { conversationOptional ->

                        val conversation: ConversationModel? = conversationOptional.orNull

                        if (conversation == null) {

                          return@flatMapSingle null
                        }

                        loadPartnerFromDatabase.executeSingleFromLocalDatabaseId(conversationOptional.get().partnerId)
                                .filter { it.isPresent }
                                .flatMapSingle { partnerOptional ->

                                  val partner: PartnerModel? = partnerOptional.orNull

                                  if (partner == null) {

                                    return@flatMapSingle null
                                  }


                                  // The config request uses item, conversation, partner and owner
                                  // fields from both models; the pair keeps the models for the
                                  // tracking event.
                                  trustSignalsProvider.provideTrustSignalsConfig(conversation.itemId, conversation.itemType,
                                          conversation.conversationServerId, partner.userServerId, conversation.itemCategoryIds,
                                          conversation.itemOwnerId, conversation.itemOwnerType)
                                          .map { Pair(it, PartnerConversationModelWrapper(partner, conversation)) }
                                }


                      }
            }

    executeUseCase(SingleExecutor.paramBuilder(singleSignals) { pair ->
              val trustSignalsConfig = (pair.first as Optional<TrustSignalsConfig>).orNull

              // The component is shown only when a config exists; each later call decides per
              // signal.
              ui.showTrustSignals(trustSignalsConfig.isNotNull())

              if (trustSignalsConfig == null) {
                // Return early if there is no config; the component stays hidden
                return@paramBuilder
              }

              // Each signal needs both its config flag and a non-empty value; for example,
              // enableName set to true with an empty name still hides the name.
              ui.showName(trustSignals.name, trustSignalsConfig.enableName && !trustSignals.name.isNullOrEmpty())
              ui.showAvatar(trustSignals.avatarUrl, trustSignalsConfig.enableAvatarImage && !trustSignals.avatarUrl.isNullOrEmpty())


              // Only a status equal to connected in any letter case, such as Connected, counts as
              // online; the same flag gates the status text, the bullet and the tracked presence.
              val isOnline = trustSignals.status.isNullOrEmpty().not() && trustSignals.status.equals("connected", ignoreCase = true)
              ui.showStatus(trustSignals.status, trustSignalsConfig.enableStatus && isOnline)
              ui.showStatusBullet(trustSignalsConfig.enableStatusBullet && isOnline)


              // Scales ratingAverage by 5 and rounds half up to one decimal through its string
              // form; for example, 0.75 gives 3.75 and then 3.8. A null average stays null and
              // disables both rating and stars.
              val ratingAverageValue = trustSignals.ratingAverage?.times(5)?.toString()?.toBigDecimal()?.setScale(1, RoundingMode.HALF_UP)?.toDouble()
              ui.showRating(ratingAverageValue.toString(), trustSignalsConfig.enableRating && trustSignals.ratingAverage.isNotNull())
              ui.showStars(ratingAverageValue?.toFloat(), trustSignalsConfig.enableStars && trustSignals.ratingAverage.isNotNull())

              // Reviews need only a non-null count, so a count of 0 is still shown when enabled.
              ui.showReviews(trustSignals.amountReviews, trustSignalsConfig.enableReviews && trustSignals.amountReviews.isNotNull())

              ui.showReplyTime(trustSignals.replyTime, trustSignalsConfig.enableReplyTime && trustSignals.replyTime.isNullOrEmpty().not())

              // Make track event
              val wrapper = pair.second as PartnerConversationModelWrapper
              // The tracked values follow the same conditions as the UI calls, with two
              // exceptions. ratingAverage is sent unscaled whenever enableRating is set, and
              // amountReviews is sent whenever enableReviews is set, even if it is null.
              trackShowTrustSignals(conversationId = wrapper.conversation.conversationServerId,
                      itemId = wrapper.conversation.itemId,
                      itemType = wrapper.conversation.itemType,
                      partnerId = wrapper.partner.userServerId,
                      onlinePresenceShown = trustSignalsConfig.enableStatus && isOnline,
                      replyTime = if (trustSignalsConfig.enableReplyTime && trustSignals.replyTime.isNullOrEmpty().not()) trustSignals.replyTime else null,
                      ratingAverage = if (trustSignalsConfig.enableRating) trustSignals.ratingAverage else null,
                      amountReviews = if (trustSignalsConfig.enableReviews) trustSignals.amountReviews else null,
                      profilePictureShown = trustSignalsConfig.enableAvatarImage && !trustSignals.avatarUrl.isNullOrEmpty())

            })
  }

  /**
   * Delegates entirely to the provider, which receives the same TrustSignals used for display.
   */
  fun onTrustSignalsClicked(view: View?, context: Context, trustSignals: TrustSignals) {
    trustSignalsProvider.onTrustSignalsClicked(view, context, trustSignals)
  }

  private fun trackShowTrustSignals(conversationId: String, itemId: String, itemType: String, partnerId: String,
                                    onlinePresenceShown: Boolean?, replyTime: String?, ratingAverage: Double?,
                                    amountReviews: Int?, profilePictureShown: Boolean?) {
    // Each call records a single shown event with a fixed trustSignalsAmount of 6.
    trackerManager.trackEvent(TrustSignalsShownEvent(itemType = itemType, itemId = itemId, partnerId = partnerId,
            conversationId = conversationId, trustSignalsAmount = 6, amountReviews = amountReviews, ratingAverage = ratingAverage, replyTime = replyTime,
            profilePictureShown = profilePictureShown, onlinePresenceShown = onlinePresenceShown))
  }

  /**
   * Every method except showTrustSignals and showStatusBullet takes the value to display plus an
   * enable flag computed in initialize.
   */
  interface Ui : Presenter.Ui {

    fun showTrustSignals(enable: Boolean)

    fun showName(name: String?, enable: Boolean)

    fun showAvatar(avatarImage: String?, enable: Boolean)

    fun showStatus(status: String?, enable: Boolean)

    fun showStatusBullet(enable: Boolean)

    fun showRating(ratingAverage: String?, enable: Boolean)

    fun showStars(ratingAverage: Float?, enable: Boolean)

    fun showReviews(amountReviews: Int?, enable: Boolean)

    fun showReplyTime(replyTime: String?, enable: Boolean)
  }
}
