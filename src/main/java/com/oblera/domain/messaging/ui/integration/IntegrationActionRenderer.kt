/*
 * Binds an IntegrationItem to a single text view showing an action label. The view's text
 * appearance, background and height come from the action resource provider, keyed by the style
 * read from the action. Taps go to a presenter that the object locator builds with this holder as
 * its Ui. The same holder can be bound again, and each bind replaces the action the click listener
 * uses.
 */
package com.oblera.domain.messaging.ui.integration

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.extractStyle
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.IntegrationItem
import com.oblera.domain.messaging.ui.utils.context

class IntegrationActionRenderer(
    container: View,
    integrationUi: IntegrationClickUi,
    private val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider
) : RendererViewHolder<IntegrationItem>(container), IntegrationActionItemPresenter.Ui {

    private val mcTextViewIntegrationAction: TextView =
        container.findViewById(R.id.mc_text_view_integration_action)
    /**
     * Created once per view holder, so the click throttle and the stored conversation request
     * carry over when the holder is rebound to another item.
     */
    val presenter: IntegrationActionItemPresenter =
        MessagingUI.objectLocator.provideIntegrationItemActionPresenter(this, integrationUi)
    private var integrationAction: IntegrationAction? = null

    init {
        // Taps before the first initialise, or while the item has no action, do nothing because
        // the action is still null.
        mcTextViewIntegrationAction.setOnClickListener {
            integrationAction?.let { integrationAction ->
                presenter.onIntegrationActionClicked(context(), integrationAction)
            }
        }
    }

    /**
     * Stores the action before anything else, so the click listener and the presenter both use the
     * newly bound item.
     */
    override fun initialise(item: IntegrationItem) {
        integrationAction = item.integrationAction
        presenter.initialize(integrationAction)
        mcTextViewIntegrationAction.text = integrationAction?.label

        // Read from a possibly null action. The same value picks all three resources below.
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

        // Writes into the existing layout params, so the view must already have them from
        // inflation.
        mcTextViewIntegrationAction.layoutParams.height =
            integrationActionResourceProvider.getHeight(style)
    }
}
