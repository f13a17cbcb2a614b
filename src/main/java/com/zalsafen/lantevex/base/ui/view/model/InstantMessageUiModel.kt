/*
 * Resolves the four texts of an instant-app prompt (title, message, positive and negative action)
 * into strings and packs them into InstantMessageArguments. Each subclass only chooses string
 * resource IDs. The fixed ones use constant IDs, while the feature-aware ones pick IDs through the
 * textByState and textButtonByVariant extensions, depending on whether the A/B feature is on and
 * which variation it has. The base class turns the IDs into strings once, during construction, so
 * a model reflects the feature state at the moment it was built. toArguments then hands those
 * cached strings on.
 */
package com.zalsafen.lantevex.base.ui.view.model

import androidx.annotation.StringRes

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.base.model.InstantMessageArguments

/**
 * The resource IDs arrive as constructor parameters and are read only by the property initializers
 * below. A null stringProvider or an ID of -1 turns that text into an empty string instead of
 * failing.
 */
sealed class InstantMessageUiModel(
    stringProvider: StringProvider?,
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    @StringRes private val actionPositiveRes: Int,
    @StringRes private val actionNegativeRes: Int,
) {
    /**
     * Fixed texts that ignore the A/B feature; the positive action is the generic install text.
     */
    class SellWithAgency(stringProvider: StringProvider) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_sell_with_agency,
        messageRes = R.string.instant_message_sell_with_agency,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative,
    )

    class ValuationTool(stringProvider: StringProvider) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = R.string.instant_title_valuation_tool,
        messageRes = R.string.instant_message_valuation_tool,
        actionPositiveRes = R.string.instant_action_install,
        actionNegativeRes = R.string.instant_action_negative,
    )

    /**
     * The only subclass whose negative action also depends on the feature. When the feature is
     * off, the negative button reads instant_action_web_search; when it is on, it reads the shared
     * instant_action_negative.
     */
    class NewSearch(
        stringProvider: StringProvider,
        instantAppDialogsFeature: InstantAppDialogsFeature
    ) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_title_new_search,
            textFeatureEnabled = R.string.instant_title_new_search_variant
        ),
        messageRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_message_new_search,
            textFeatureEnabled = R.string.instant_message_new_search_variant
        ),
        actionPositiveRes = instantAppDialogsFeature.textButtonByVariant(
            textFeatureDisabled = R.string.instant_action_install,
            textDoubleButtonVariant = R.string.instant_action_install_variant,
            textSingleButtonVariant = R.string.instant_action_install_long
        ),
        actionNegativeRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_action_web_search,
            textFeatureEnabled = R.string.instant_action_negative
        ),
    )

    /**
     * The title and message switch to their _variant strings whenever the feature is on, but the
     * positive text follows the variation. So when the feature is on with an unknown variation,
     * the model has a variant title next to the plain instant_action_install button.
     */
    class GoToMap(
        stringProvider: StringProvider,
        instantAppDialogsFeature: InstantAppDialogsFeature
    ) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_title_go_to_map,
            textFeatureEnabled = R.string.instant_title_go_to_map_variant
        ),
        messageRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_message_go_to_map,
            textFeatureEnabled = R.string.instant_message_go_to_map_variant
        ),
        actionPositiveRes = instantAppDialogsFeature.textButtonByVariant(
            textFeatureDisabled = R.string.instant_action_install,
            textDoubleButtonVariant = R.string.instant_action_install_variant,
            textSingleButtonVariant = R.string.instant_action_install_long
        ),
        actionNegativeRes = R.string.instant_action_negative,
    )

    class Favorites(
        stringProvider: StringProvider,
        instantAppDialogsFeature: InstantAppDialogsFeature
    ) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_title_favorites,
            textFeatureEnabled = R.string.instant_title_favorites_variant
        ),
        messageRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_message_favorites,
            textFeatureEnabled = R.string.instant_message_favorites_variant
        ),
        actionPositiveRes = instantAppDialogsFeature.textButtonByVariant(
            textFeatureDisabled = R.string.instant_action_install,
            textDoubleButtonVariant = R.string.instant_action_install_variant,
            textSingleButtonVariant = R.string.instant_action_install_long
        ),
        actionNegativeRes = R.string.instant_action_negative,
    )

    class AddDemand(
        stringProvider: StringProvider,
        instantAppDialogsFeature: InstantAppDialogsFeature
    ) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_title_ad_demand,
            textFeatureEnabled = R.string.instant_title_ad_demand_variant
        ),
        messageRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_message_ad_demand,
            textFeatureEnabled = R.string.instant_message_ad_demand_variant
        ),
        actionPositiveRes = instantAppDialogsFeature.textButtonByVariant(
            textFeatureDisabled = R.string.instant_action_install,
            textDoubleButtonVariant = R.string.instant_action_install_variant,
            textSingleButtonVariant = R.string.instant_action_install_long
        ),
        actionNegativeRes = R.string.instant_action_negative,
    )

    class MoreAds(
        stringProvider: StringProvider,
        instantAppDialogsFeature: InstantAppDialogsFeature
    ) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_title_more_ads,
            textFeatureEnabled = R.string.instant_title_more_ads_variant
        ),
        messageRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_message_more_ads,
            textFeatureEnabled = R.string.instant_message_more_ads_variant
        ),
        actionPositiveRes = instantAppDialogsFeature.textButtonByVariant(
            textFeatureDisabled = R.string.instant_action_install,
            textDoubleButtonVariant = R.string.instant_action_install_variant,
            textSingleButtonVariant = R.string.instant_action_install_long
        ),
        actionNegativeRes = R.string.instant_action_negative,
    )

    class Discarded(
        stringProvider: StringProvider,
        instantAppDialogsFeature: InstantAppDialogsFeature
    ) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_title_discarded,
            textFeatureEnabled = R.string.instant_title_discarded_variant
        ),
        messageRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_message_discarded,
            textFeatureEnabled = R.string.instant_message_discarded_variant
        ),
        actionPositiveRes = instantAppDialogsFeature.textButtonByVariant(
            textFeatureDisabled = R.string.instant_action_install,
            textDoubleButtonVariant = R.string.instant_action_install_variant,
            textSingleButtonVariant = R.string.instant_action_install_long
        ),
        actionNegativeRes = R.string.instant_action_negative,
    )

    class Filter(
        stringProvider: StringProvider,
        instantAppDialogsFeature: InstantAppDialogsFeature
    ) : InstantMessageUiModel(
        stringProvider = stringProvider,
        titleRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_title_filters,
            textFeatureEnabled = R.string.instant_title_filters_variant
        ),
        messageRes = instantAppDialogsFeature.textByState(
            textFeatureDisabled = R.string.instant_message_filters,
            textFeatureEnabled = R.string.instant_message_filters_variant
        ),
        actionPositiveRes = instantAppDialogsFeature.textButtonByVariant(
            textFeatureDisabled = R.string.instant_action_install,
            textDoubleButtonVariant = R.string.instant_action_install_variant,
            textSingleButtonVariant = R.string.instant_action_install_long
        ),
        actionNegativeRes = R.string.instant_action_negative,
    )

    /**
     * These initializers run inside the base constructor, after each subclass has computed its IDs
     * for the super call. The four getString lookups therefore happen once per instance, and later
     * feature changes are not picked up.
     */
    private val title: String = getStringIfHasId(stringProvider, titleRes)
    private val message: String = getStringIfHasId(stringProvider, messageRes)
    private val positiveText: String = getStringIfHasId(stringProvider, actionPositiveRes)
    private val negativeText: String = getStringIfHasId(stringProvider, actionNegativeRes)

    /**
     * Returns the strings cached at construction, so repeated calls do not query stringProvider
     * again.
     */
    fun toArguments() = InstantMessageArguments(title, message, positiveText, negativeText)

    /**
     * Takes the provider as a parameter rather than reading a property, because it is called
     * during construction and the provider is not stored.
     */
    private fun getStringIfHasId(
        stringProvider: StringProvider?,
        @StringRes stringId: Int
    ) = when {
        // Both an ID and a provider are required; a null from getString also becomes an empty
        // string, so every text is non-null.
        stringId.isId() && stringProvider != null ->  stringProvider.getString(stringId).orEmpty()
        else -> ""
    }

    /**
     * -1 is the only value treated as "no resource"; any other integer, including 0, is passed to
     * getString.
     */
    private fun Int.isId() = this != -1

}
