/*
 * A TrustSignalsProvider that ignores all its arguments. Every request gets a default-constructed
 * TrustSignalsConfig passed through Optional.ofNullableSingle, and clicks on trust signals have no
 * effect.
 */
package com.oblera.domain.messaging.ui.conversation

import android.content.Context
import android.view.View
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.ui.model.TrustSignalsConfig
import com.oblera.domain.messaging.ui.utils.TrustSignalsProvider
import io.reactivex.Single

internal class EmptyTrustSignalsProvider : TrustSignalsProvider {

    override fun provideTrustSignalsConfig(
        itemId: String,
        itemType: String,
        conversationId: String?,
        partnerId: String,
        itemCategoryIds: List<String>?,
        itemOwnerId: String?,
        itemOwnerType: String?
    ): Single<Optional<TrustSignalsConfig>> =
        Optional.ofNullableSingle(TrustSignalsConfig())


    override fun onTrustSignalsClicked(view: View?, context: Context, trustSignals: TrustSignals) {
    }
}
