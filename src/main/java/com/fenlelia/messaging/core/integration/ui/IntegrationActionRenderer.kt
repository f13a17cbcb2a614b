/*
 * Binds an integration item to a single text view that acts as the action button, and forwards
 * taps to a presenter obtained from the object locator. The click listener is set once and reads
 * the integrationAction field, which each bind overwrites, so a reused holder always sends the
 * most recently bound action. Each bind also passes the action to the presenter's initialize and
 * styles the view from the resource provider.
 */
package com.fenlelia.messaging.core.integration.ui

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.ui.IntegrationItem
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction

internal class IntegrationActionRenderer(
    container: View,
    integrationUi: IntegrationClickUi,
    private val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider
) : RendererViewHolder<IntegrationItem>(container) {

    val presenter = MessagingUI.objectLocator.provideIntegrationItemActionPresenter(integrationUi)

    private val mcTextViewIntegrationAction: TextView =
        container.findViewById(R.id.mc_text_view_integration_action)

    private var integrationAction: IntegrationAction? = null

    init {
        mcTextViewIntegrationAction.setOnClickListener {
            // Taps before any bind, or on an item whose action is null, are ignored.
            integrationAction?.let {
                presenter.onIntegrationActionClicked(context(), it)
            }
        }
    }

    override fun initialise(item: IntegrationItem) {
        integrationAction = item.integrationAction
        presenter.initialize(integrationAction = integrationAction)
        mcTextViewIntegrationAction.text = integrationAction?.label
        // One extracted style drives the text appearance, background and height, so all three
        // change together.
        val style = integrationAction.extractStyle()

        TextViewCompat.setTextAppearance(
            mcTextViewIntegrationAction,
            integrationActionResourceProvider.getStyle(style)
        )
        mcTextViewIntegrationAction.setBackgroundResource(
            integrationActionResourceProvider.getBackgroundDrawable(
                style
            )
        )
        mcTextViewIntegrationAction.layoutParams.height =
            integrationActionResourceProvider.getHeight(style)
    }
}
