/*
 * Shows the user's discarded properties and lets them recover one, with a presenter deciding what
 * to show through the GetDiscardedPropertiesView callbacks. onCreate inflates the binding, binds
 * itself to the presenter and calls onViewShown. The presenter then answers with loading, data,
 * empty, not-logged or error calls. Each of the four render paths makes one panel visible (list,
 * no-data, not-logged or error) and hides the other three. Login results come back through
 * onActivityResult and trigger a fresh onViewShown.
 */
package com.pelvoria.lantevex.v5.discard.get.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelvoria.lantevex.databinding.ActivityUserDiscardedPropertiesBinding
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.discard.get.presenter.GetDiscardedPropertiesPresenter
import com.pelvoria.lantevex.v5.discard.get.view.adapter.GetDiscardedPropertiesAdapter
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedHeaderViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedPropertyViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.account.view.ui.AuthActivityResultDelegate
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.view.enterListAnimation
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class GetDiscardedPropertiesActivity : BottomBarActivity(), GetDiscardedPropertiesView {

    companion object {
        /**
         * Starts the screen with no extras, so everything it shows comes from the presenter.
         */
        fun open(context: Context) {
            val intent = Intent(context, GetDiscardedPropertiesActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val presenter by inject<GetDiscardedPropertiesPresenter>()
    /**
     * The loader is built with this activity as its parameter, which ties image loading to this
     * screen.
     */
    private val imageLoader by inject<ImageLoader> { parametersOf(this) }

    private lateinit var binding: ActivityUserDiscardedPropertiesBinding
    /**
     * Code 5 matches the request code given to the not-logged layout in onCreate, so the delegate
     * recognises the result of a login started there.
     */
    private val authActivityResultDelegate = AuthActivityResultDelegate(5)

    /**
     * Lazy, so the adapter exists as soon as any callback or createRecyclerView first touches it,
     * whichever comes first.
     */
    private val discardedPropertiesAdapter: GetDiscardedPropertiesAdapter by lazy {
        GetDiscardedPropertiesAdapter(imageLoader)
    }

    /**
     * The lambda reads the lateinit binding when called, so it throws if called before onCreate
     * assigns it.
     */
    override val viewProvider = ViewProvider.ByViewBinding { binding }
    override val tab = Tab.More

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the binding is already set if the base class reads
        // viewProvider during its own onCreate.
        binding = ActivityUserDiscardedPropertiesBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)

        // The view is bound before onViewShown so presenter callbacks have a target.
        presenter.bindView(this)

        binding.discardedPropertiesLayoutNotlogged.setAuthRequestCode(5)
        setUpToolbar(binding.discardedToolBar.toolbarWidget)
        binding.discardedToolBar.toolbarWidget.title = getString(R.string.discarded_properties_activity_title)
        initEmptyData()
        // Callbacks that arrive before createRecyclerView still work because the lazy adapter is
        // filled first and attached to the list right after.
        presenter.onViewShown()
        createRecyclerView()
    }

    /**
     * Up navigation behaves like back; true reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }

    private fun initEmptyData() {
        binding.discardedPropertiesLayoutNodata.setClickListener {
            presenter.onEmptyViewCtaButtonPressed()
        }
    }

    override fun updateHeader(discardedHeaderViewModel: DiscardedHeaderViewModel) {
        discardedPropertiesAdapter.updateHeader(discardedHeaderViewModel)
    }

    override fun userNoLogged() {
        renderNotLoggedView()
    }

    override fun deleteDiscardedProperty(propertyId: String) {
        discardedPropertiesAdapter.remove(propertyId)
    }

    override fun showLoading() {
        binding.discardedProgressBar.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.discardedProgressBar.progressBar.visibility = View.GONE
    }

    override fun showInternetError() {
        // Base UI resources: connectionInternetFailedTitle / connectionInternetFailed
        binding.discardedError.fillDataError(
            2131231036,
            getString(2131886225),
            getString(2131886224)
        )
        showViewAsError()
    }

    override fun renderData(discardedPropertiesViewModel: List<DiscardedViewModel>) {
        with(discardedPropertiesAdapter) {
            // A mutable copy lets the adapter's remove drop rows without changing the presenter's
            // list.
            setItems(discardedPropertiesViewModel.toMutableList())
            // Recover only informs the presenter; the row disappears later, when the presenter
            // calls deleteDiscardedProperty with the same id.
            setListener { onDiscardedOnRecovery(it) }
            notifyDataSetChanged()
        }
        binding.discardedPropertiesLayoutNodata.visibility = View.GONE
        binding.discardedPropertiesLayoutNotlogged.visibility = View.GONE
        binding.discardedError.visibility = View.GONE
        with(binding.discardedPropertiesRecyclerview) {
            // The entry animation is set before the list becomes visible so it plays when the list
            // appears.
            enterListAnimation()
            visibility = View.VISIBLE
        }
    }

    private fun onDiscardedOnRecovery(model: DiscardedPropertyViewModel) {
        // Only the property id is passed on; the rest of the model stays in the adapter.
        presenter.deleteDiscardedProperty(model.propertyKey.propertyId)
    }

    private fun createRecyclerView() {
        // Declares that item changes do not resize the RecyclerView itself.
        binding.discardedPropertiesRecyclerview.setHasFixedSize(true)
        binding.discardedPropertiesRecyclerview.adapter = discardedPropertiesAdapter
    }

    override fun renderEmptyData() {
        binding.discardedPropertiesLayoutNodata.visibility = View.VISIBLE
        binding.discardedPropertiesRecyclerview.visibility = View.GONE
        binding.discardedPropertiesLayoutNotlogged.visibility = View.GONE
        binding.discardedError.visibility = View.GONE
    }

    private fun renderNotLoggedView() {
        binding.discardedPropertiesLayoutNotlogged.render(
            R.drawable.ic_discard_empty_not_logged,
            R.string.not_logged_discard_wont_see_anymore,
            R.string.login_benefits_discard_can_recover,
            R.string.login_benefits_discard_title
        )
        binding.discardedPropertiesLayoutNotlogged.visibility = View.VISIBLE
        binding.discardedPropertiesLayoutNodata.visibility = View.GONE
        binding.discardedPropertiesRecyclerview.visibility = View.GONE
        binding.discardedError.visibility = View.GONE
    }

    override fun showGenericError() {
        // Base UI resources: error_generic_title / error_generic_description
        binding.discardedError.fillDataError(
            2131231030,
            getString(2131886493),
            getString(2131886492)
        )
        showViewAsError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate classifies the result by request code and result code.
        val activityResult = authActivityResultDelegate.onActivityResult(requestCode, resultCode, data)

        when (activityResult) {
            // Both a successful login and a closed login screen reload through onViewShown. For
            // example, if the user returns from login now signed in, the not-logged panel can be
            // replaced by the list or the empty view.
            AuthActivityResultDelegate.ActivityResult.LoginSuccess -> presenter.onViewShown()
            AuthActivityResultDelegate.ActivityResult.ScreenClosed -> presenter.onViewShown()
            // Results that are not from this login flow go to the base class.
            AuthActivityResultDelegate.ActivityResult.NotHandled -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shared by both error paths, after fillDataError has set the error panel's content.
     */
    private fun showViewAsError() {
        binding.discardedError.visibility = View.VISIBLE
        binding.discardedPropertiesLayoutNodata.visibility = View.GONE
        binding.discardedPropertiesLayoutNotlogged.visibility = View.GONE
        binding.discardedPropertiesRecyclerview.visibility = View.GONE
    }
}
