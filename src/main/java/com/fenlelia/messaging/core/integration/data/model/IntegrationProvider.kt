package com.fenlelia.messaging.core.integration.data.model

import androidx.fragment.app.DialogFragment

import com.fenlelia.messaging.core.common.ui.utils.Diff

/**
 * Interface describing an integration component (fragment,dbs provider).
 */
interface IntegrationProvider : Diff<IntegrationProvider> {

    /**
     * The [DialogFragment] of the integration to start upon click on it.
     */
    val provideIntegrationFragment: DialogFragment

    /**
     * The name of the integration (mandatory).It should be unique
     */
    val name: String

    /**
     * The value of the field 'style' provided by integration in order to elaborate the pill style.
     */
    val style: String?

    /**
     * The value of the field 'presentation_style_mobile' provided by integration
     * in order to elaborate the pill style and the integration fragment UI.
     */
    val presentationStyle: String?

    /**
     * The uri of the icon to show in the integration component.
     */
    val iconUrl: String?

    /**
     * The resource id of an image to show in the integration component.
     */
    val customClientIcon: Int?

    /**
     * The display name to show in the integration component.
     */
    val displayName: String?

    /**
     * Flag indicating whether the given html should be shown with HTML interpretation or not.
     */
    val isHtml: Boolean

    /**
     * The initial cta of the integration in case its set an initial cta in the integration pill.
     */
    val initialCtaText: String?

    /**
     * The title shown in the integration component pill.
     *
     * display initialCTA text, if not available fallback to display name
     */
    val title: String
        get() = when {
            // When both texts are null or empty the title is an empty string, never null.
            initialCtaText.isNullOrEmpty() && displayName.isNullOrEmpty() -> ""
            // A non-empty initialCtaText takes priority, e.g. cta "Buy" with displayName "Shop"
            // gives "Buy". The else branch is reached only when displayName is non-empty, so its
            // non-null assertion holds.
            !initialCtaText.isNullOrEmpty() -> initialCtaText!!
            else -> displayName!!
        }

    /**
     * Indicates whether the old or the new integration items belongs to same integration.
     */

    override fun areItemsTheSame(newItem: IntegrationProvider?) =
        newItem != null && newItem.name == this.name

    /**
     * Indicates whether two integration items have the same data (display ui attributes).
     * This attribute is taken into consideration after {@param #areItemsTheSame(Diff)}
     * returns true.
     */

    override fun areContentsTheSame(newItem: IntegrationProvider?) = newItem != null &&
            newItem.name == this.name &&
            newItem.displayName == this.displayName &&
            newItem.iconUrl == this.iconUrl &&
            newItem.isHtml == this.isHtml &&
            newItem.initialCtaText == this.initialCtaText
}
