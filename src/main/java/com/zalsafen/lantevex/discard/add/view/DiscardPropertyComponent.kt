/*
 * Image view for discarding a property. A click sends the viewModel to an injected
 * DiscardPropertyPresenter. The DiscardPropertyView callbacks then either notify the listener on
 * success or show a toast on error. The presenter is bound in onAttachedToWindow, and only outside
 * edit mode. viewModel must be set before the first click. Lifecycle, logout and navigation all
 * come from the hosting context, which has to be a LifecycleOwner and a BaseActivity.
 */
package com.zalsafen.lantevex.discard.add.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.discard.add.presenter.DiscardPropertyPresenter
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DiscardPropertyComponent : AppCompatImageView, DiscardPropertyView, KoinComponent,
    NavigationAwareView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    interface Listener {
        fun onPropertyDiscarded()
    }

    var onPropertyDiscarded: Listener? = null

    /**
     * lateinit, so discardPropertyClick throws if a click arrives before this is assigned.
     */
    lateinit var viewModel: DiscardIconViewModel

    private val presenter by inject<DiscardPropertyPresenter>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            setOnClickListener {
                if (isEnabled) {
                    isEnabled = false
                    // Disabling the view for 300 ms ignores further taps in that window, so a
                    // quick double tap sends one discard request.
                    postDelayed({ isEnabled = true }, 300)
                    discardPropertyClick()
                }
            }
            // Binding runs on every attach; in edit mode neither the click listener nor the
            // presenter is set up.
            presenter.bindView(this)
        }
    }

    override fun discardPropertyClick() {
        presenter.discardProperty(viewModel)
    }

    override fun discardOk() {
        onPropertyDiscarded?.onPropertyDiscarded()
    }

    override fun discardError() {
        context.longToast(R.string.discarded_properties_add_error)
        Timber.w("Error discard the property")
    }

    override fun showTutorial() {
        // Do nothing
    }

    override fun showInternetError() {
        context.longToast(R.string.connectionInternetFailedTitle)
    }

    /**
     * A generic error reuses the discard error toast and log.
     */
    override fun showGenericError() {
        discardError()
    }

    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun getNavigationContext(): Context {
        return context
    }
}
