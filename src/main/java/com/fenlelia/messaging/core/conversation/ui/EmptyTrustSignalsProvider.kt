/*
 * A no-op trust signals provider: it never supplies a configuration, so callers get null for every
 * item, conversation and partner. Clicks on trust signals are accepted and ignored.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.model.TrustSignalsConfig

class EmptyTrustSignalsProvider : TrustSignalsProvider {
    override suspend fun provideTrustSignalsConfig(
        itemId: String,
        itemType: String,
        conversationId: String?,
        partnerId: String,
        itemCategoryIds: List<String>,
        itemOwnerId: String?,
        itemOwnerType: String?
    ): TrustSignalsConfig? = null

    override fun onTrustSignalsClicked(
        view: View?,
        context: Context,
        trustSignals: TrustSignals
    ) {
    }
}
