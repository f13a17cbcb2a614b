/*
 * Shows or hides the discarded-property banner on a detail screen with expand and reduce
 * animations. loadData first gives the recover button the property key and an injected listener,
 * then renders the banner from isDiscarded. onPropertyDiscarded shows it again later. The listener
 * is built with a callback to hideDiscardedMessage, so recovering the property collapses the
 * banner. Each new expand or reduce set is passed to startAfter with the last set of the opposite
 * kind.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenlelia.android.extensions.view.bindView
import com.zalsafen.lantevex.base.utils.view.expand
import com.zalsafen.lantevex.base.utils.view.reduce
import com.zalsafen.lantevex.base.utils.view.startAfter
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyComponent
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyListener
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.PropertyDiscardFeedbackViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailDiscardFeedback @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Lazily resolved through Koin, with the hide lambda passed as its parameter.
     */
    private val recoverDiscardedPropertyListener: RecoverDiscardedPropertyListener by inject {
        parametersOf({ hideDiscardedMessage() })
    }
    private val detailRecoverDiscardedProperty: RecoverDiscardedPropertyComponent by bindView(
        R.id.button_detail_recover_discarded_property
    )
    private val detailDiscardLayout: LinearLayout by bindView(R.id.linearlayout_detail_discard)

    /**
     * These hold the latest expand and reduce sets so the next opposite animation can be passed to
     * startAfter with them. They start as empty sets, so the first call has something to pass.
     */
    private var expandAnimation: AnimatorSet = AnimatorSet()
    private var reduceAnimation: AnimatorSet = AnimatorSet()

    init {
        // Inflates into this view, so the bindView lookups above resolve against the inflated
        // layout.
        inflate(context, R.layout.detail_discard_feedback, this)
    }

    fun loadData(propertyDiscardFeedback: PropertyDiscardFeedbackViewModel) {
        loadDeleteDiscardedProperty(propertyDiscardFeedback)
        renderDiscardedMessage(propertyDiscardFeedback.isDiscarded)
    }

    private fun loadDeleteDiscardedProperty(
        propertyDiscardFeedback: PropertyDiscardFeedbackViewModel
    ) {
        // Set on every load so the recover action always targets the property currently shown.
        detailRecoverDiscardedProperty.propertyKey = propertyDiscardFeedback.propertyKey
        detailRecoverDiscardedProperty.onRecoverDiscardedProperty = recoverDiscardedPropertyListener
    }

    private fun renderDiscardedMessage(isDiscarded: Boolean) {
        if (isDiscarded) {
            showDiscardedMessage()
        } else {
            hideDiscardedMessage()
        }
    }

    private fun showDiscardedMessage() {
        visibility = View.VISIBLE
        expandAnimation = detailDiscardLayout.expand().startAfter(reduceAnimation)
    }

    private fun hideDiscardedMessage() {
        visibility = View.GONE

        // Only builds a reduce animation when the inner layout is visible. A first load with
        // isDiscarded false therefore skips the animation.
        if (detailDiscardLayout.visibility === View.VISIBLE) {
            reduceAnimation = detailDiscardLayout.reduce(detailDiscardLayout.context, autoStart = false)
                .startAfter(expandAnimation)
        }
    }

    /**
     * Entry point for a discard that happens after loadData; it shows the banner without reloading
     * the view model.
     */
    fun onPropertyDiscarded() {
        showDiscardedMessage()
    }
}
