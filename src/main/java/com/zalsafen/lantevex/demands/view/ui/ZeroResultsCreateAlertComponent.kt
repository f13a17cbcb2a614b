/*
 * A FrameLayout that inflates its layout into itself and serves as the view for a presenter
 * injected through Koin. The presenter is bound during construction; callers then call
 * onViewShown, which asks the presenter to render and configures the embedded alert button. The
 * presenter answers through the view callbacks, which show the layout with a subtitle text or hide
 * it, while lifecycle and logout come from the hosting context.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.demands.view.ZeroResultsCreateAlertView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.demands.view.presenter.ZeroResultsCreateAlertPresenter
import com.zalsafen.lantevex.properties.databinding.ZeroResultsCreateAlertBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ZeroResultsCreateAlertComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ZeroResultsCreateAlertView, KoinComponent {

    /**
     * Declared before the init block so the views exist once the presenter is bound; inflating
     * with attach true adds the layout root as this frame's child, and that root is what later
     * gets shown or hidden.
     */
    private var binding: ZeroResultsCreateAlertBinding = ZeroResultsCreateAlertBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter by inject<ZeroResultsCreateAlertPresenter>()

    init {
        // Injection with by inject is lazy, so this first access resolves the presenter from Koin
        // during construction.
        presenter.bindView(this)
    }

    override fun getLifecycle(): Lifecycle {
        // If the hosting context is not a LifecycleOwner this cast throws ClassCastException.
        return (context as LifecycleOwner).lifecycle
    }

    fun onViewShown(iconCreateAlertViewModel: IconCreateAlertViewModel?, listener: IconCreateAlertButtonComponent.Listener) {
        presenter.renderView()

        with(binding.createAlertButtonZeroResults) {
            // The icon is set up only for a non-null model; the listener and onViewShown are
            // applied either way.
            iconCreateAlertViewModel?.let { initIconCreateAlert(it) }
            setListener(listener)
            onViewShown()
        }
    }

    override fun showInternetError() {}

    override fun showGenericError() {}

    override fun drawFiltersSelected(filtersSelected: String) {
        // Setting VISIBLE here undoes a GONE left by an earlier hideComponent call.
        binding.root.visibility = View.VISIBLE
        binding.createAlertModuleSubtitle.text = filtersSelected
    }

    override fun hideComponent() {
        binding.root.visibility = View.GONE
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }
}
