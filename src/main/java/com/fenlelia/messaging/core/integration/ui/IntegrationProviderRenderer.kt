/*
 * Binds an IntegrationItem to a clickable row with a label and an icon. All decisions are
 * delegated to an IntegrationItemPresenter taken from the object locator, with this holder acting
 * as both its Ui and its highlight target. initialise passes the item's provider to the presenter,
 * which calls back into setDisplayName, displayIcon, enable and the highlight methods. Row clicks
 * go to the presenter. Highlights are drawn by a HighlightViewManager, and a close made by the
 * user is reported back to the presenter.
 */
package com.fenlelia.messaging.core.integration.ui

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.ui.IntegrationItem
import com.fenlelia.messaging.core.replybar.ui.highlight.Highlight
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * Responsible for rendering an integration provider to the view.
 */
class IntegrationProviderRenderer(
    private val container: View,
    private val integrationClickUi: IntegrationClickUi,
    private val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider
) : RendererViewHolder<IntegrationItem>(container), IntegrationItemPresenter.Ui, IntegrationItemPresenter.IntegrationHighlight, Highlight.Callback {

    private val mcLinearLayoutIntegrationProvider: LinearLayout = container.findViewById(R.id.mc_linear_layout_integration_provider)
    private val mcTextViewIntegrationProvider: TextView = container.findViewById(R.id.mc_text_view_integration_provider)
    private val mcImageViewIntegrationProvider: ImageView = container.findViewById(R.id.mc_image_view_integration_provider)

    /**
     * This holder is passed twice, once as the presenter's Ui and once as its highlight target.
     */
    val presenter: IntegrationItemPresenter = MessagingUI.objectLocator.provideIntegrationItemPresenter(this, this, integrationClickUi, 2)

    private val highlightViewManager: HighlightViewManager = MessagingUI.objectLocator.provideHighlightViewManager()

    /**
     * Created once from the holder's context and reused for every icon load.
     */
    private var glideRequestManager: RequestManager = Glide.with(context())

    init {
        // Registered once in the constructor, so each click reaches the same presenter, which acts
        // on whatever it last rendered.
        mcLinearLayoutIntegrationProvider.setOnClickListener { presenter.onIntegrationClicked(context()) }
    }

    override fun initialise(item: IntegrationItem) {
        // Items without a provider are not rendered at all.
        item.integrationProvider?.let {
            presenter.render(it, context(), mcLinearLayoutIntegrationProvider)
        }
    }

    /**
     * One style key picks the text appearance, background drawable and row height, so all three
     * change together.
     */
    override fun setDisplayName(displayName: String, style: String?) {
        mcTextViewIntegrationProvider.text = displayName
        TextViewCompat.setTextAppearance(
            mcTextViewIntegrationProvider,
            integrationProviderResourceProvider.getStyle(style)
        )
        mcLinearLayoutIntegrationProvider.setBackgroundResource(integrationProviderResourceProvider.getBackgroundDrawable(style))

        mcLinearLayoutIntegrationProvider.layoutParams.height = integrationProviderResourceProvider.getHeight(style)
    }

    override fun displayIcon(iconUrl: String?, customIcon: Int?, iconUrlExtension: String) {
        // A custom icon resource wins over an icon URL. When neither is present, the icon view is
        // hidden.
        when {
            customIcon != null -> {
                mcImageViewIntegrationProvider.setImageResource(customIcon)
                mcImageViewIntegrationProvider.setColorFilter(
                    ContextCompat.getColor(context(), R.color.mc_conversation_integration_action_image_color),
                    PorterDuff.Mode.SRC_IN
                )
                mcImageViewIntegrationProvider.visibility = View.VISIBLE
            }
            iconUrl != null -> {
                val iconUrlRequest = glideRequestManager
                    .asBitmap()
                // The icon is decoded to a square of this dimension. The URL and extension are
                // joined with no separator, so the extension must carry its own dot if one is
                // needed.
                val imageSize = context().resources.getDimensionPixelSize(R.dimen.mc_conversation_integration_action_image_button_size)
                val requestOptions = RequestOptions()
                    .override(imageSize, imageSize)
                    .fitCenter()
                iconUrlRequest
                    .load("$iconUrl$iconUrlExtension")
                    .apply(requestOptions)
                    .into(mcImageViewIntegrationProvider)
                // The same tint as the resource branch, applied with SRC_IN so the icon's alpha
                // keeps its shape while its colours are replaced.
                mcImageViewIntegrationProvider.setColorFilter(
                    ContextCompat.getColor(context(), R.color.mc_conversation_integration_action_image_color),
                    PorterDuff.Mode.SRC_IN
                )
                mcImageViewIntegrationProvider.visibility = View.VISIBLE
            }
            else -> {
                mcImageViewIntegrationProvider.visibility = View.GONE
            }
        }
    }

    override fun showIntegrationAuthError() {
        integrationClickUi.showIntegrationAuthError()
    }

    override fun enable(enable: Boolean) {
        // Toggles the whole container; false makes it GONE, so the row takes no space.
        container.isVisible = enable
    }

    override fun showHighlight(viewToHighlight: View, style: Int?) {
        if (style != null) {
            // Nothing is highlighted when the style is null, and image buttons are never
            // highlighted.
            if (viewToHighlight is AppCompatImageButton)
                return
            highlightViewManager.showHighlightForView(viewToHighlight, style, this)
        }
    }

    override fun onHighlightClose(highlight: Highlight.HighlightView, fromUser: Boolean, containsTouch: Boolean) {
        // Only closes made by the user notify the presenter and remove the highlight. Other closes
        // leave both untouched.
        if (fromUser) {
            presenter.onHighlightClosed()
            highlightViewManager.removeHighlightForView()
        }
    }

    override fun hideHighlightIfShown() {
        highlightViewManager.hideHighlightIfShown()
    }

    /**
     * An open highlight is dismissed as soon as the integration is clicked.
     */
    override fun onIntegrationClicked() {
        hideHighlightIfShown()
    }

    override fun onIntegrationLoaded() {
        // The presenter decides whether to highlight only after loading finishes.
        presenter.checkIfShouldShowHighlight()
    }
}
