/*
 * Rebuilds an incoming intent as an explicit ACTION_VIEW intent aimed at the activity of the
 * matching internal deep link pattern. The pattern comes from the "uri" string extra, or from the
 * intent's data when that extra is blank. The new intent copies the original data, type and
 * extras. DETAIL may swap in a data URI, and PROPERTIES and the two saved-search patterns may swap
 * in a type.
 */
package com.zalsafen.lantevex.deeplink.internal

import android.content.Intent
import android.net.Uri

import com.zalsafen.lantevex.deepLink.patterns.InternalDeepLinkPatterns
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.property.ui.view.model.PropertyArguments

internal class InternalDeepLinkDispatcher(private val applicationId: String) {

    /**
     * The pattern is resolved once and then drives the data, the type and the target class, and
     * all original extras are copied onto the new intent.
     */
    fun buildFromIntentWithDeeplinkUri(originalIntent: Intent): Intent {
        val deeplink = getDeeplinkUri(originalIntent)
        return Intent(Intent.ACTION_VIEW).apply {
            data = takeUriFromDetailDeeplinkIfExists(originalIntent, deeplink)
            takeDynamicDeeplink(originalIntent, deeplink)?.let(::setType)
            setClassName(applicationId, deeplink.activity)
            originalIntent.extras?.let(::putExtras)
        }
    }

    private fun getUri(intent: Intent): String = intent.getStringExtra("uri") ?: ""

    private fun getDeeplinkUri(originalIntent: Intent): InternalDeepLinkPatterns {
        // With a blank extra and null data, toString yields "null", which matches no prefix and so
        // resolves to SPLASH.
        val deeplinkUrl = if (getUri(originalIntent).isBlank()) {
            originalIntent.data.toString()
        } else {
            getUri(originalIntent)
        }
        return InternalDeepLinkPatterns.fromUri(deeplinkUrl)
    }

    // A detail deeplink without data may carry the real target in the "url" query parameter of its "uri" extra
    private fun takeUriFromDetailDeeplinkIfExists(
        originalIntent: Intent,
        deeplink: InternalDeepLinkPatterns
    ): Uri? = if (deeplink == InternalDeepLinkPatterns.DETAIL && originalIntent.data == null) {
        originalIntent.getStringExtra("uri")?.let { deeplinkUri ->
            Uri.parse(deeplinkUri).getQueryParameter("url")?.let { uri ->
                Uri.parse(uri)
            } ?: originalIntent.data
        } ?: originalIntent.data
    } else {
        originalIntent.data
    }

    /**
     * A null result leaves the type unset, and each saved-search pattern gets its fixed
     * action-type value.
     */
    private fun takeDynamicDeeplink(
        originalIntent: Intent,
        deeplink: InternalDeepLinkPatterns
    ): String? = when (deeplink) {
        InternalDeepLinkPatterns.PROPERTIES -> takePropertiesDeeplink(originalIntent)
        InternalDeepLinkPatterns.SAVED_SEARCH_SEND_MESSAGE -> PropertyArguments.WithAction.ActionType.SEND_MESSAGE.value
        InternalDeepLinkPatterns.SAVED_SEARCH_ADD_FAVORITE -> PropertyArguments.WithAction.ActionType.ADD_FAVORITE.value
        else -> originalIntent.type
    }

    /**
     * A PROPERTIES link with no data is tagged with the SEARCH extras type, otherwise the original
     * type passes through.
     */
    private fun takePropertiesDeeplink(originalIntent: Intent): String? = if (originalIntent.data == null) {
        PropertiesArguments.FromExtras.ExtrasType.SEARCH.value
    } else {
        originalIntent.type
    }
}
