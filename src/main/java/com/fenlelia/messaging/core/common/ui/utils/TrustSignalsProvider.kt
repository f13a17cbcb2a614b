package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.model.TrustSignalsConfig

/**
 * Interface for providing trust signals configuration and handling interactions with trust signal UI elements.
 */
interface TrustSignalsProvider {

    /**
     * Provides configuration for trust signals based on item details and user involvement.
     *
     * This function retrieves or constructs a [TrustSignalsConfig] object tailored to the given item and user context.
     *
     * @param itemId The unique identifier of the item for which trust signals are being displayed.
     * @param itemType The type of the item, used to tailor trust signals to item-specific attributes.
     * @param conversationId The conversation ID associated with the item, if applicable. Can be used to tailor trust signals to specific conversation context.
     * @param partnerId The ID of the conversation partner (seller or buyer) involved with the item.
     * @param itemCategoryIds A list of category IDs associated with the item, which may be used to further customize the trust signals configuration.
     * @param itemOwnerId The unique identifier of the item owner, used to tailor trust signals to item-specific attributes.
     * @param itemOwnerType The type of the item owner, if known.
     *
     * @return [TrustSignalsConfig] Configuration for trust signals.
     */
    suspend fun provideTrustSignalsConfig(
        itemId: String,
        itemType: String,
        conversationId: String?,
        partnerId: String,
        itemCategoryIds: List<String>,
        itemOwnerId: String?,
        itemOwnerType: String?,
    ): TrustSignalsConfig?

    /**
     * Handles click events on the trust signals UI component.
     *
     * This function is triggered when the user interacts with the trust signals display, allowing
     * the app to handle navigation or display additional information.
     *
     * @param view The [View] that was clicked. This allows access to the view that the trust signals are displayed in.
     * @param context The [Context] providing access to application resources and UI-related services, such as for starting activities.
     * @param trustSignals An instance of [TrustSignals] representing the trust information associated with the view,
     * which includes details for displaying specific trust-related content.
     */
    fun onTrustSignalsClicked(view: View?, context: Context, trustSignals: TrustSignals)

    /**
     * Provides a formatter for displaying trust signals related to member-since information.
     *
     * This function is responsible for offering a [TrustSignalsMemberSinceFormatter]
     * that formats the date of a user's membership in a user-friendly manner. Implementers
     * can override this function to provide custom formatting logic or supply a different
     * formatter based on localization or UI requirements.
     *
     * By default, the function returns [TrustSignalsMemberSinceFormatter.DefaultFormatter],
     * which handles the standard formatting of member-since information.
     *
     * @return A [TrustSignalsMemberSinceFormatter] that can be used to format member-since metadata.
     */
    fun provideTrustSignalsMemberSinceFormatter(): TrustSignalsMemberSinceFormatter = TrustSignalsMemberSinceFormatter.DefaultFormatter
}
