/*
 * Shows the additional services as a list and turns taps into presenter calls. In onCreate the
 * activity inflates the layout and sets up the toolbar. It then binds itself to the presenter,
 * attaches the adapter and only then calls onViewShown. The presenter answers through
 * renderAdditionalServices, which replaces the adapter's contents. A tap looks up the tapped
 * service by position and calls the matching presenter method with the ADD_SERVICES_PRIVATE page.
 * An internet error is shown as a toast.
 */
package com.zalsafen.lantevex.additionalservices.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.fenlelia.android.extensions.activity.bindOptionalView
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.additionalservices.databinding.ActivityAdditionalServicesBinding
import com.zalsafen.lantevex.additionalservices.ui.adapter.AdditionalServicesAdapter
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServiceUiModel
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServicesType
import com.zalsafen.lantevex.additionalservices.ui.presenter.AdditionalServicesPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.recycler.MarginItemDecorator
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setTitleOnCreate
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.tracking.model.Page

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class AdditionalServicesActivity : BaseActivity(), AdditionalServicesView {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, AdditionalServicesActivity::class.java)
        }
    }

    override fun getNavigationContext(): Context {
        // Uses the implementation inherited through AdditionalServicesView, so the activity
        // navigates with the context that interface supplies.
        return super<AdditionalServicesView>.getNavigationContext()
    }

    private lateinit var binding: ActivityAdditionalServicesBinding

    /**
     * This is null when the layout has no view with this id. In that case the title call in
     * onCreate is skipped by the safe call.
     */
    private val toolbar: Toolbar? by bindOptionalView(com.zalsafen.lantevex.baseui.R.id.toolbar_widget)
    private val additionalServiceListener = object : AdditionalServicesAdapter.Listener {
        override fun onServicePressed(position: Int) {
            // The position indexes the adapter's own list, which renderAdditionalServices fills.
            // The cast expects every entry to be an AdditionalServiceUiModel.
            val service = additionalServicesAdapter.services[position]
            val serviceType = (service as AdditionalServiceUiModel).type

            // Every handled type reports the same page. Types not listed here do nothing.
            when (serviceType) {
                AdditionalServicesType.Mortgage -> presenter.onGoToBankOffers(Page.ADD_SERVICES_PRIVATE)
                AdditionalServicesType.EnergySaving -> presenter.onGoToEnergySavings(Page.ADD_SERVICES_PRIVATE)
                AdditionalServicesType.Renovation -> presenter.onGoToRenovation(Page.ADD_SERVICES_PRIVATE)
                AdditionalServicesType.Insurance -> presenter.onGoToInsurance(Page.ADD_SERVICES_PRIVATE)
                else -> {}
            }
        }
    }
    /**
     * The presenter is resolved from the Koin scope on first use, with this activity passed as a
     * parameter. That first use is bindView in onCreate.
     */
    private val presenter: AdditionalServicesPresenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AdditionalServicesPresenter>(parameters = { parametersOf(this) })
    }
    /**
     * Built the first time createRecyclerView touches it. It shares additionalServiceListener, so
     * taps and rendering work on one list.
     */
    private val additionalServicesAdapter: AdditionalServicesAdapter by lazy {
        AdditionalServicesAdapter(additionalServiceListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAdditionalServicesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setUpToolbar(toolbar)
        toolbar?.setTitleOnCreate(getString(R.string.additional_services_title))

        // The order matters. The view must be bound and the adapter attached before onViewShown,
        // so the services the presenter renders have somewhere to go.
        presenter.bindView(this)
        createRecyclerView()
        presenter.onViewShown()
    }

    private fun createRecyclerView() {
        binding.additionalServicesRecyclerview.setHasFixedSize(true)
        // Only the third margin argument is non-zero. It is the size24 dimension converted to
        // pixels.
        binding.additionalServicesRecyclerview.addItemDecoration(
            MarginItemDecorator(
                0,
                0,
                resources.getDimensionPixelSize(com.zalsafen.lantevex.baseui.R.dimen.size24),
                0
            )
        )
        binding.additionalServicesRecyclerview.adapter = additionalServicesAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Every menu item is reported as handled, including ids that the when does not match.
        return true
    }

    override fun renderAdditionalServices(services: List<AdditionalServiceUiModel>) {
        // Clearing and refilling the list, then redrawing everything, keeps the tap positions in
        // line with what is shown.
        additionalServicesAdapter.services.clear()
        additionalServicesAdapter.services.addAll(services)
        additionalServicesAdapter.notifyDataSetChanged()
    }

    override fun showInternetError() {
        toast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    override fun showGenericError() {
    }
}
