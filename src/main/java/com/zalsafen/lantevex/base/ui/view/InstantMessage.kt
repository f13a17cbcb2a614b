/*
 * Defines a fixed set of prompts, each a subclass that supplies four string resource ids: title,
 * message, and positive and negative action labels. The base constructor resolves all four ids to
 * text at once through the given StringProvider. The text is fixed when the object is built and
 * cannot be looked up again later. Every subclass uses the install label as its positive action.
 * Only NewSearch has a different negative action, a web-search label, while the rest share the
 * generic negative label.
 */
package com.zalsafen.lantevex.base.ui.view

import androidx.annotation.StringRes
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.baseui.R

sealed class InstantMessage(
    stringProvider: StringProvider?,
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    @StringRes private val actionPositiveRes: Int,
    @StringRes private val actionNegativeRes: Int
) {

    /**
     * Initialisers run in declaration order during construction. stringProvider is only a
     * constructor parameter and is never stored, so these four strings are the only output the
     * object keeps.
     */
    val title: String = getStringIfHasId(
        provider = stringProvider,
        stringId = titleRes
    )
    val message: String = getStringIfHasId(
        provider = stringProvider,
        stringId = messageRes
    )
    val positiveText: String = getStringIfHasId(
        provider = stringProvider,
        stringId = actionPositiveRes
    )
    val negativeText: String = getStringIfHasId(
        provider = stringProvider,
        stringId = actionNegativeRes
    )

    /**
     * Yields the provider's text only when the id is real and a provider exists. Otherwise it
     * yields an empty string. A null provider therefore gives four empty strings.
     */
    private fun getStringIfHasId(provider: StringProvider?, @StringRes stringId: Int) =
        if (isId(stringId) && provider != null) {
            provider.getString(stringId).orEmpty()
        } else {
            ""
        }

    /**
     * Only -1 marks "no resource". Any other value, including 0, is passed on to the provider.
     */
    private fun isId(@StringRes stringId: Int) = stringId != -1

    /**
     * Differs from its siblings only in the negative label, which points at web search instead of
     * the shared negative action.
     */
    class NewSearch(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_new_search,
        messageRes = R.string.instant_message_new_search,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_web_search
    )

    class MoreAds(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_more_ads,
        messageRes = R.string.instant_message_more_ads,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative
    )

    class Favorites(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_favorites,
        messageRes = R.string.instant_message_favorites,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative
    )

    class Discarded(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_discarded,
        messageRes = R.string.instant_message_discarded,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative
    )

    class Recommendations(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_recommendations,
        messageRes = R.string.instant_message_recommendations,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative
    )

    class GoToMap(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_go_to_map,
        messageRes = R.string.instant_message_go_to_map,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative
    )

    class AddDemand(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_ad_demand,
        messageRes = R.string.instant_message_ad_demand,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative
    )

    class Filter(
        stringProvider: StringProvider
    ) : InstantMessage(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_filters,
        messageRes = R.string.instant_message_filters,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative
    )
}
