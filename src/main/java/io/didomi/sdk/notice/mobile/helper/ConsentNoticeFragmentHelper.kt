/*
 * Binds the consent notice layout to the view model and forwards user actions to a host callback.
 * Views are looked up once, at construction. setupView then styles the agree button, arranges the
 * deny controls from the configured button format and the cross and link flags, and fills the
 * content text. Each click handler forwards to one callback method without touching consent state:
 * the three disagree controls all call onDisagree, both learn-more controls call onLearnMore, and
 * both the standalone partners link and a vendor link inside the content call onGoToVendors.
 */
package io.didomi.sdk.notice.mobile.helper

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import io.didomi.sdk.Didomi
import io.didomi.sdk.R
import io.didomi.sdk.common.extension.toHtml
import io.didomi.sdk.config.AppConfiguration.Notice.DenyOptions.ButtonFormat
import io.didomi.sdk.notice.mobile.ConsentNoticeViewModel
import io.didomi.sdk.utils.CatchableLinkMovementMethod
import io.didomi.sdk.utils.TextHelper

/**
 * Helper to handle button visibility and behaviour depending on configuration.
 */
internal class ConsentNoticeFragmentHelper(
    view: View,
    private val model: ConsentNoticeViewModel,
    private val callback: Callback
) {

    /**
     * Looked up when the helper is constructed, so the view passed in must already be inflated
     * from a layout that contains every one of these ids.
     */
    private val logoImage: ImageView = view.findViewById(R.id.app_logo)
    private val contentText: TextView = view.findViewById(R.id.text_view_content)
    private val vendorsLinkView: TextView = view.findViewById(R.id.button_vendors_link)
    private val agreeButton: Button = view.findViewById(R.id.button_agree)
    private val disagreeButton: Button = view.findViewById(R.id.button_disagree)
    private val disagreeCrossButton: ImageButton = view.findViewById(R.id.button_disagree_cross)
    private val disagreeLinkView: TextView = view.findViewById(R.id.button_disagree_link)
    private val learnMoreLinkView: TextView = view.findViewById(R.id.button_learn_more_link)
    private val learnMoreButton: Button = view.findViewById(R.id.button_learn_more)

    fun setupView() {
        // Setup header

        val logoResourceId = Didomi.getInstance().logoResourceId
        // Android never uses 0 as a valid resource id, so in that case the image is removed from
        // the layout instead of being left empty.
        if (logoResourceId == 0) {
            logoImage.visibility = View.GONE
        } else {
            logoImage.setImageResource(logoResourceId)
        }

        // Agree always uses the highlight style; the disagree button gets the same style only with
        // the PRIMARY format.
        agreeButton.background = model.highlightBackground
        agreeButton.text = model.getAgreeButtonLabel()
        agreeButton.setTextColor(model.highlightTextColor)

        agreeButton.setOnClickListener { onAgreeClick(it) }

        // Setup disagree button(s)

        setupDenyOptions()

        setupContent()
    }

    /**
     * Set [CatchableLinkMovementMethod] in case we found a link to the 'view vendors screen'
     * in the content. In that case we want to catch that URL and navigate to the 'view vendor' screen.
     */
    private fun setupContent() {
        val content = model.popupContentText
        val hasVendorLink = model.hasVendorLink(content)
        // The two paths exclude each other. When the content already links to the vendors screen,
        // the separate partners link is hidden and taps on that URL are intercepted. Otherwise the
        // partners link is shown and content links use the standard movement method.
        val movementMethod: MovementMethod = if (hasVendorLink) {
            vendorsLinkView.visibility = View.GONE
            CatchableLinkMovementMethod {
                handleVendorLink(it)
            }
        } else {
            vendorsLinkView.apply {
                text = model.getVendorsViewLabel()
                setOnClickListener { onVendorsLinkClick(it) }
                visibility = View.VISIBLE
            }
            LinkMovementMethod.getInstance()
        }
        contentText.movementMethod = movementMethod
        // The content is parsed as HTML, and trailing blank lines are dropped before display.
        contentText.text = TextHelper.noTrailingWhiteLines(content.toHtml())

        if (model.isLinkColorSet) {
            contentText.setLinkTextColor(model.linkColor)
        }
    }

    private fun handleVendorLink(url: String): Boolean {
        // Uses the same quote-insensitive check as the content scan, so only the vendor marker URL
        // is consumed.
        return if (model.hasVendorLink(url)) {
            callback.onGoToVendors()
            true
        } else {
            // Return false here to not consume the event
            // for other types of links
            false
        }
    }

    // region Deny features

    private fun setupDenyOptions() {
        // Each branch sets both the disagree button and the learn-more pair. PRIMARY and SECONDARY
        // show the disagree button in highlight or regular style, plus the learn-more link. NONE
        // hides the disagree button and shows the learn-more button instead. Any other format
        // changes none of these views, so they keep their layout visibility.
        when (model.denyButtonType) {
            ButtonFormat.PRIMARY -> {
                setupDisagreeButton(true)
                setupLearnMoreLink()
            }
            ButtonFormat.SECONDARY -> {
                setupDisagreeButton(false)
                setupLearnMoreLink()
            }
            ButtonFormat.NONE -> {
                hideDisagreeButton()
                setupLearnMoreButton()
            }
            else -> {
                // Ignore cases that are out of scope
            }
        }

        // These checks must run after the branch above, because setupDisagreeButton hides the
        // cross and the link. For example, SECONDARY with the cross flag set ends with both the
        // button and the cross visible.
        if (model.denyCross) {
            setupDenyCross()
        } else {
            disagreeCrossButton.visibility = View.GONE
        }

        if (model.denyLink) {
            setupDisagreeLink()
        } else {
            disagreeLinkView.visibility = View.GONE
        }
    }

    private fun setupDisagreeButton(primary: Boolean) {
        // Hidden here and shown again later by setupDenyOptions only if their own flags are set.
        disagreeLinkView.visibility = View.GONE
        disagreeCrossButton.visibility = View.GONE

        disagreeButton.apply {
            text = model.getDisagreeButtonLabel(false)
            setOnClickListener { onDisagreeButtonClick(it) }
            if (primary) {
                background = model.highlightBackground
                setTextColor(model.highlightTextColor)
            } else {
                background = model.regularBackground
                setTextColor(model.regularTextColor)
            }
            visibility = View.VISIBLE
        }
    }

    private fun onDisagreeButtonClick(view: View) {
        callback.onDisagree()
    }

    private fun setupDenyCross() {
        disagreeCrossButton.apply {
            setOnClickListener { onDisagreeCrossClick(it) }
            visibility = View.VISIBLE
        }
    }

    private fun onDisagreeCrossClick(view: View) {
        callback.onDisagree()
    }

    private fun setupDisagreeLink() {
        disagreeLinkView.apply {
            text = model.getDisagreeButtonLabel(true)
            setOnClickListener { onDisagreeClick(it) }
            visibility = View.VISIBLE
        }
    }

    private fun onDisagreeClick(view: View) {
        callback.onDisagree()
    }

    private fun hideDisagreeButton() {
        disagreeButton.visibility = View.GONE
    }

    // endregion

    // region Learn more features

    private fun setupLearnMoreButton() {
        // Button and link exclude each other; whichever one is set up hides the other.
        learnMoreLinkView.visibility = View.GONE
        learnMoreButton.apply {
            setOnClickListener { onLearnMoreClick(it) }
            text = model.getLearnMoreButtonLabel(false)
            background = model.regularBackground
            setTextColor(model.regularTextColor)
            visibility = View.VISIBLE
        }
    }

    private fun setupLearnMoreLink() {
        learnMoreButton.visibility = View.GONE
        learnMoreLinkView.apply {
            setOnClickListener { onLearnMoreLinkClick(it) }
            text = model.getLearnMoreButtonLabel(true)
            visibility = View.VISIBLE
        }
    }

    private fun onLearnMoreClick(view: View) {
        callback.onLearnMore()
    }

    private fun onLearnMoreLinkClick(view: View) {
        callback.onLearnMore()
    }

    // endregion

    // region Actions

    /**
     * 'Agree and close' button click callback
     */
    private fun onAgreeClick(view: View) {
        callback.onAgree()
    }

    /**
     * 'View our partners' link click callback
     */
    private fun onVendorsLinkClick(view: View) {
        callback.onGoToVendors()
    }

    // endregion Actions

    /**
     * Callback interface to notify the host of user actions
     */
    interface Callback {
        /**
         * Reached from both the partners link and a vendor URL tapped in the content text.
         */
        fun onGoToVendors()
        fun onLearnMore()
        fun onDisagree()
        fun onAgree()
    }
}
