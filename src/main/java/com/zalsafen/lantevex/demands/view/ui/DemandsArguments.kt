/*
 * Lists the ways the demands screen can be opened. Each subtype carries only the data its entry
 * point supplies: nothing, an email Uri, a push payload with flags, or a deep-link URL.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.net.Uri
import com.zalsafen.lantevex.matches.data.model.DemandsPush

sealed class DemandsArguments {
    data object Default : DemandsArguments()

    data class FromEmail(val uri: Uri) : DemandsArguments()

    /**
     * The notification entry holds the push payload, the referrer and two Boolean flags.
     */
    data class FromNotification(
        val uri: String,
        val demandsPush: DemandsPush,
        val referrer: String?,
        val stc: String?,
        val addToFavorite: Boolean,
        val addToDiscard: Boolean
    ) : DemandsArguments()

    data class FromBrazeNotification(
        val uri: String,
        val demandsPush: DemandsPush,
        val referrer: String?
    ) : DemandsArguments()

    /**
     * deepLinkId defaults to null, so callers may leave it out.
     */
    data class FromDeeplink(
        val uri: String,
        val referrer: String?,
        val deepLinkId: String? = null
    ) : DemandsArguments()
}
