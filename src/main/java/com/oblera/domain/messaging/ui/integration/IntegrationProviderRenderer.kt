/*
 * Binds one integration provider button in a conversation list, using a per-holder
 * IntegrationItemPresenter and acting as both its UI and its highlight target. initialise hands
 * the item's provider to the presenter, which calls back into setDisplayName, displayIcon and
 * enable to style and show the button. A tap goes to presenter.onIntegrationClicked, and
 * onIntegrationLoaded asks the presenter whether to show a highlight bubble. Highlight closes
 * reach the presenter only when the user dismissed them.
 */
package com.oblera.domain.messaging.ui.integration

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.IntegrationItem
import com.oblera.domain.messaging.ui.utils.context
import com.oblera.domain.messaging.ui.utils.views.highlight.Highlight
import com.oblera.domain.messaging.ui.utils.views.highlight.HighlightViewManager

internal class IntegrationProviderRenderer(
        private val container: View,
        private val integrationClickUi: IntegrationClickUi,
        private val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider) :
        RendererViewHolder<IntegrationItem>(container), IntegrationItemPresenter.Ui, IntegrationItemPresenter.IntegrationHighlight, Highlight.Callback {

    /**
     * These views are looked up once per holder, and every bind reuses the same references.
     */
    private val mcLinearLayoutIntegrationProvider: LinearLayout = container.findViewById(R.id.mc_linear_layout_integration_provider)
    private val mcTextViewIntegrationProvider: TextView = container.findViewById(R.id.mc_text_view_integration_provider)
    private val mcImageViewIntegrationProvider: ImageView = container.findViewById(R.id.mc_image_view_integration_provider)

    /**
     * The holder is passed twice, once as the presenter UI and once as its highlight target.
     */
    val presenter = MessagingUI.objectLocator.provideIntegrationItemPresenter(this, this, integrationClickUi, 2)
    private val highlightViewManager: HighlightViewManager = MessagingUI.objectLocator.provideHighlightViewManager()
    /**
     * A single Glide request manager per holder is tied to the holder view's context and reused
     * for every icon load.
     */
    private var glideRequestManager: RequestManager = Glide.with(context())

    init {
        // The listener is set once, in init, so recycled holders keep it and the presenter acts on
        // whichever provider it last rendered.
        mcLinearLayoutIntegrationProvider.setOnClickListener {
            presenter.onIntegrationClicked(context())
        }
    }

    override fun initialise(item: IntegrationItem) {
        // When the item has no provider, render is skipped and the view keeps its previous
        // content.
        item.integrationProvider?.let {
            presenter.render(it, context(), mcLinearLayoutIntegrationProvider)
        }
    }

    /**
     * The resource provider turns the style, which may be null, into a text appearance, a
     * background and a layout height.
     */
    override fun setDisplayName(displayName: String, style: String?) {
        mcTextViewIntegrationProvider.text = displayName
        TextViewCompat.setTextAppearance(mcTextViewIntegrationProvider, integrationProviderResourceProvider.getStyle(style))
        mcLinearLayoutIntegrationProvider.setBackgroundResource(integrationProviderResourceProvider.getBackgroundDrawable(style))
        mcLinearLayoutIntegrationProvider.layoutParams.height = integrationProviderResourceProvider.getHeight(style)
    }

    override fun displayIcon(iconUrl: String?, customIcon: Int?, iconUrlExtension: String) {
        // A custom icon resource takes priority over a URL; if neither is given, the image view is
        // removed from the layout.
        when {
            customIcon != null -> {
                mcImageViewIntegrationProvider.setImageResource(customIcon)
                mcImageViewIntegrationProvider.setColorFilter(ContextCompat.getColor(context(), R.color.mc_conversation_integration_action_image_color), android.graphics.PorterDuff.Mode.SRC_IN)
                mcImageViewIntegrationProvider.visibility = View.VISIBLE
            }
            iconUrl != null -> {
                glideRequestManager
                        .asBitmap()
                        .apply {
                            val size: Int = context().resources.getDimensionPixelSize(R.dimen.mc_conversation_integration_action_image_button_size)
                            val requestOptions = RequestOptions().override(size, size).fitCenter()
                            // The extension is appended directly, so "…/icon" plus ".png" loads
                            // "…/icon.png", scaled to a square of the button size dimension and
                            // fit-centred.
                            load(iconUrl + iconUrlExtension).apply(requestOptions).into(mcImageViewIntegrationProvider)
                        }
                // The same tint is applied to downloaded icons, so custom and remote icons look
                // the same.
                mcImageViewIntegrationProvider.setColorFilter(ContextCompat.getColor(context(), R.color.mc_conversation_integration_action_image_color), android.graphics.PorterDuff.Mode.SRC_IN)
                mcImageViewIntegrationProvider.visibility = View.VISIBLE
            }
            else -> mcImageViewIntegrationProvider.visibility = View.GONE
        }
    }

    override fun showIntegrationAuthError() {
        integrationClickUi.showIntegrationAuthError()
    }

    override fun enable(enable: Boolean) {
        // GONE hides the whole holder view and frees its space in the list.
        container.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun showHighlight(viewToHighlight: View, style: Int?) {
        style?.let {
            // No highlight is shown when the style is null or when the target is an
            // AppCompatImageButton.
            if(viewToHighlight !is AppCompatImageButton) {
                highlightViewManager.showHighlightForView(view = viewToHighlight, style = it, callback = this)
            }
        }
    }

    override fun onHighlightClose(highlight: Highlight.HighlightView, fromUser: Boolean, containsTouch: Boolean) {
        // Only closes made by the user notify the presenter and remove the highlight; closes made
        // by code are ignored here.
        if(fromUser) {
            presenter.onHighlightClosed()
            highlightViewManager.removeHighlightForView()
        }
    }

    override fun hideHighlightIfShown() {
        highlightViewManager.hideHighlightIfShown()
    }

    override fun onIntegrationClicked() {
        // A tap hides any highlight that is showing before the presenter acts further.
        hideHighlightIfShown()
    }

    override fun onIntegrationLoaded() {
        // Checking the highlight only after the integration has loaded means the view to highlight
        // is already bound.
        presenter.checkIfShouldShowHighlight()
    }

}
