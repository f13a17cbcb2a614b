/*
 * Binds one IntegrationProvider to an IntegrationImageButton by handing rendering and click
 * handling to an IntegrationItemPresenter from the object locator. The presenter then calls back
 * through the Ui methods to enable the button, set its icon, or report an auth error through the
 * IntegrationClickUi.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.utils.context

/** A simple {@link ViewHolder} subclass. */
class IntegrationViewHolder(itemLayoutView: IntegrationImageButton, integrationHighlight: IntegrationItemPresenter.IntegrationHighlight, private val integrationUi: IntegrationClickUi) : RendererViewHolder<IntegrationProvider>(itemLayoutView), IntegrationItemPresenter.Ui {
    internal val rootView: IntegrationImageButton = itemView as IntegrationImageButton
    /**
     * Created once per holder during construction, with this holder as its Ui, so every later
     * initialise reuses the same presenter for whichever item is bound.
     */
    private val presenter: IntegrationItemPresenter = MessagingUI.objectLocator.provideIntegrationItemPresenter(this, integrationHighlight, integrationUi, 1)

    override fun initialise(item: IntegrationProvider) {
        presenter.render(item, rootView, context())
        // The listener is reassigned on each bind and passes no item, so the presenter's own state
        // decides which integration the click acts on.
        rootView.setOnClickListener { presenter.onIntegrationClicked(context()) }
    }

    override fun enable(enable: Boolean) {
        rootView.isEnabled = enable
    }

    override fun displayIcon(iconUrl: String?, customIcon: Int?, iconUrlExtension: String) {
        rootView.displayIcon(iconUrl, customIcon, iconUrlExtension)
    }

    override fun showIntegrationAuthError() {
        integrationUi.showIntegrationAuthError()
    }

    fun presenter(): IntegrationItemPresenter = presenter
}
