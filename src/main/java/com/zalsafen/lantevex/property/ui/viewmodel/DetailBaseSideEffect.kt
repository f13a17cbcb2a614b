/*
 * Defines the closed set of side effects for a property detail screen. Some are payload-free
 * singletons and others carry contact, favorite or duplicate-ad data. Because the base class is
 * sealed, a `when` over these effects can be exhaustive without an else branch.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

public sealed class DetailBaseSideEffect {
    public data object InitializeScreenCaptureCallback : DetailBaseSideEffect()

    public data object Unauthorized : DetailBaseSideEffect()

    public data object DuplicatesContactsSent : DetailBaseSideEffect()

    public data object DuplicatesContactsSentError : DetailBaseSideEffect()

    public data class OneClickMessageSentSuccess(
        val presentationModel: OneClickContactSentPresentationModel
    ) : DetailBaseSideEffect()

    public data object ShowSubsidiesInfo : DetailBaseSideEffect()

    /**
     * This is a plain class rather than a data class, so two instances wrapping the same model are
     * still unequal.
     */
    public class ShowCallMeBackFeedback(val callPhonePresentationModel: CallPhonePresentationModel) :
        DetailBaseSideEffect()

    public class RecommendedAdCallMeBackFeedback(val callPhonePresentationModel: CallPhonePresentationModel) :
        DetailBaseSideEffect()

    public class FavoriteAdded protected constructor() : DetailBaseSideEffect() {
        /**
         * Reading this before it has been assigned throws UninitializedPropertyAccessException.
         */
        public lateinit var favoriteId: String
            private set
    }

    public class RecommendedAdFavoriteAdded protected constructor() : DetailBaseSideEffect()

    public data object ShowSaveFavoriteAfterShare : DetailBaseSideEffect()

    public data class RecommendedAdOneClickMessageSentSuccess(
        val presentationModel: OneClickContactSentPresentationModel
    ) : DetailBaseSideEffect()

    /**
     * The favorite id defaults to null when none is passed. Equality is by identity, as with the
     * other non-data classes.
     */
    public class ShowDuplicatesAfterContact(
        val duplicateAdsUiModel: List<DuplicateAdUiModel>,
        val favoriteId: String? = null
    ) : DetailBaseSideEffect()

    /**
     * As a data class, two instances with the same flag compare equal.
     */
    public data class ShouldShowPushNotificationsModal(val show: Boolean) : DetailBaseSideEffect()
}
