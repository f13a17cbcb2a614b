/*
 * Binds one IntegrationProvider to an IntegrationImageButton and hands rendering and clicks to an
 * IntegrationItemPresenter taken from the object locator. The presenter calls back through the Ui
 * methods to enable the button and show its icon. It also reports auth errors, which go on to the
 * IntegrationClickUi.
 */
package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

class IntegrationViewHolder(
    itemLayoutView: IntegrationImageButton,
    integrationHighlight: IntegrationItemPresenter.IntegrationHighlight,
    private val integrationUi: IntegrationClickUi
) : RendererViewHolder<IntegrationProvider>(itemLayoutView), IntegrationItemPresenter.Ui {
    internal val rootView = itemView as IntegrationImageButton
    /**
     * Created once per holder at construction, so every later initialise call reuses the same
     * presenter for whichever item is bound.
     */
    private val presenter: IntegrationItemPresenter =
        MessagingUI.objectLocator.provideIntegrationItemPresenter(
            this,
            integrationHighlight,
            integrationUi = integrationUi,
            1
        )

    override fun initialise(item: IntegrationProvider) {
        presenter.render(item, rootView, context())
        // Each bind replaces the previous click listener, so a recycled holder never keeps a stale
        // handler.
        rootView.setOnClickListener { presenter.onIntegrationClicked(context()) }
    }

    override fun enable(enable: Boolean) {
        rootView.isEnabled = enable
    }

    override fun displayIcon(iconUrl: String?, customIcon: Int?, iconUrlExtension: String) {
        rootView.displayIcon(iconUrl, customIcon, iconUrlExtension)
    }

    override fun showIntegrationAuthError() = integrationUi.showIntegrationAuthError()

    fun presenter(): IntegrationItemPresenter = presenter
}
