/*
 * Shows the user's property ads in a list under the More tab of the bottom bar, switching between
 * list, empty, not-logged and error states as the presenter calls back into the view methods. The
 * presenter is bound in onCreate and notified in onResume, so it hears from the screen every time
 * the screen comes back into view. Row taps open the detail screen or the ad editor. A delete tap
 * asks for confirmation, stores the row position in positionToDelete and asks the presenter to
 * remove the ad, after which propertyDeleted or propertyDeletedError reports the outcome. The
 * activity finishes on a REMEMBER_PASSWORD_OK bus event or on a matching activity result.
 */
package com.pelvoria.lantevex.v5.myProperties.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.databinding.ActivityMyPropertiesBinding
import com.pelvoria.lantevex.v5.myProperties.presenter.MyPropertiesPresenter
import com.pelvoria.lantevex.v5.myProperties.view.adapter.MyPropertiesAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.enums.RxBusMessages
import com.zalsafen.lantevex.base.ui.R as RBaseUi
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.view.enterListAnimation
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.map.view.ui.MapDetailActivity
import com.zalsafen.lantevex.myproperties.view.MyPropertiesView
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyViewModel
import com.zalsafen.lantevex.pta.edit.view.ui.AdEditionActivity
import com.zalsafen.lantevex.pta.edit.view.ui.AdEditionFragment
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyPropertiesActivity : BottomBarActivity(), MyPropertiesView {

    companion object {

        /**
         * Starts this screen from any Context; no extras are added, so everything shown comes
         * through the presenter.
         */
        fun openActivity(context: Context) {
            val intent = Intent(context, MyPropertiesActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val presenter: MyPropertiesPresenter by inject()
    /**
     * The loader receives this activity as its Koin parameter, so image loading is tied to this
     * activity instance.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    /**
     * Row index waiting for deletion between the confirm button and the presenter's callback; -1
     * means no deletion is pending.
     */
    private var positionToDelete: Int = -1
    private lateinit var binding: ActivityMyPropertiesBinding

    /**
     * Hands the base class a provider that reads binding only when invoked, so binding must
     * already be assigned by then.
     */
    override val viewProvider: ViewProvider.ByViewBinding
        get() = ViewProvider.ByViewBinding { binding }

    override val tab: Tab = Tab.More
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding is initialised if the base class asks
        // viewProvider for it during its own onCreate; reading the lateinit earlier would throw.
        binding = ActivityMyPropertiesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // Bound before the list is built and before onResume, so the first onViewShown can already
        // reach this view.
        presenter.bindView(this)
        setUpToolbar(this, binding.myPropertiesToolBar.toolbarWidget)
        createElements()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the presenter is told again after returning
        // from the detail or edition screens.
        presenter.onViewShown()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like back.
        onBackPressed()
        return true
    }

    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        // Closes the screen for this one bus message only; every other event is left to the base
        // class.
        if (event is RxBusMessages
            && event == RxBusMessages.REMEMBER_PASSWORD_OK
        ) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only for request code 1890 with RESULT_OK and a true KeyBackClick extra. With
        // null data the safe call yields null, and toBooleanOrDefault is given false as the
        // fallback.
        if (requestCode == 1890
            && resultCode == Activity.RESULT_OK
            && data?.getBooleanExtra("KeyBackClick", false).toBooleanOrDefault(false)
        ) {
            finish()
        }
    }

    private fun createElements() {
        setUpRecyclerView()
        binding.myPropertiesToolBar.toolbarWidget.title = getString(R.string.my_properties_tittle)
    }

    private fun setUpRecyclerView() {
        createAdapter()
        binding.listMyProperties.adapter = adapter
        binding.listMyProperties.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Created lazily on first use in createAdapter, by which point imageLoader can be resolved
     * with this activity.
     */
    private val adapter by lazy { MyPropertiesAdapter(imageLoader) }

    private fun createAdapter() {
        // Each row callback gets that row's own data; delete also passes the adapter position,
        // which propertyDeleted later relies on.
        adapter.setOnListenerClick { model -> onAccountPropertyClicked(model) }
        adapter.setOnDeleteClick { propertyId, position -> onDeleteClicked(propertyId, position) }
        adapter.setOnEditClick { adId -> onEditClicked(adId) }
    }

    override fun showLoading() {
        binding.myPropertiesProgressBar.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.myPropertiesProgressBar.progressBar.visibility = View.GONE
    }

    /**
     * Shared by both error variants: it hides the list and the spinner, and the caller fills in
     * the icon and texts.
     */
    private fun showErrorLayout() {
        binding.listMyProperties.visibility = View.GONE
        binding.myPropertiesError.visibility = View.VISIBLE
        hideLoading()
    }

    override fun showInternetError() {
        showErrorLayout()
        binding.myPropertiesError.fillDataError(
            R.drawable.ic_management_alert,
            getString(RBaseUi.string.connectionInternetFailedTitle),
            getString(RBaseUi.string.connectionInternetFailed)
        )
    }

    override fun showGenericError() {
        showErrorLayout()
        binding.myPropertiesError.fillDataError(
            R.drawable.ic_internet_error,
            getString(RBaseUi.string.error_generic_title),
            getString(RBaseUi.string.error_generic_description)
        )
    }

    override fun renderEmptyData() {
        // The call-to-action on the empty view is forwarded to the presenter, which decides what
        // follows.
        binding.myPropertiesNoData.setClickListener {
            presenter.onEmptyViewCtaButtonPressed()
        }
        binding.myPropertiesNoData.visibility = View.VISIBLE
        binding.listMyProperties.visibility = View.GONE
        binding.myPropertiesNoLogged.visibility = View.GONE
        binding.myPropertiesError.visibility = View.GONE
    }

    override fun renderData(propertiesList: List<MyPropertiesViewModel>) {
        binding.listMyProperties.visibility = View.VISIBLE
        binding.myPropertiesError.visibility = View.GONE
        binding.myPropertiesNoData.visibility = View.GONE
        binding.myPropertiesNoLogged.visibility = View.GONE
        // Replaces the whole content and redraws every row before animating, so each call is a
        // full reset rather than a diff.
        adapter.items.clear()
        adapter.items.addAll(propertiesList)
        adapter.notifyDataSetChanged()
        binding.listMyProperties.enterListAnimation()
    }

    private fun onAccountPropertyClicked(model: MyPropertyViewModel) {
        MapDetailActivity.open(
            this,
            PropertyKeyViewModel(model.propertyKey.propertyId, model.propertyKey.offerType)
        )
    }

    private fun onEditClicked(adId: String) {
        val intent = Intent(this, AdEditionActivity::class.java)
        intent.putExtra(AdEditionFragment.AD_ID, adId)
        startActivity(intent)
    }

    private fun onDeleteClicked(propertyId: String, position: Int) {
        // The presenter is notified on the tap itself, before the user confirms or cancels.
        presenter.onAdDeleteClicked()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.DialogManagementDeleteErrorTitle))
        builder.setMessage(getString(R.string.DialogManagementDeleteConfirm).fromHtmlCompat())
            .setCancelable(false)
            .setPositiveButton(getString(R.string.accept)) { _, _ -> doRemoveProperty(propertyId, position) }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> cancelRemoveProperty(dialog) }

        val alert: AlertDialog = builder.create()
        alert.show()
    }

    private fun doRemoveProperty(propertyId: String, position: Int) {
        // Stored before calling the presenter so that propertyDeleted knows which row to drop when
        // the result arrives.
        positionToDelete = position
        presenter.onRemoveProperty(propertyId)
    }

    private fun cancelRemoveProperty(dialog: DialogInterface) {
        positionToDelete = -1
        dialog.cancel()
    }

    override fun propertyDeleted() {
        // Removes the stored row, animates its removal, then clears the marker. Example: deleting
        // the only row at position 0 leaves getItemCount at 0, so the empty state replaces the
        // list.
        adapter.removePositionAt(positionToDelete)
        adapter.notifyItemRemoved(positionToDelete)
        positionToDelete = -1
        if (adapter.getItemCount() <= 0) {
            renderEmptyData()
        }
    }

    override fun propertyDeletedError() {
        // Only shows a message: the list is unchanged, and positionToDelete keeps its value until
        // the next deletion overwrites it.
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.accept)) { dialog, _ -> dialog.cancel() }
            .setMessage(getString(R.string.ManagementAreaDeleteError))
            .show()
    }

    override fun renderNotLoggedView() {
        // Fills the not-logged view with an icon and three texts, then makes it the only visible
        // state.
        binding.myPropertiesNoLogged.render(
            R.drawable.ic_my_ads_empty_not_logged,
            R.string.not_logged_my_ads_first_add_free,
            R.string.not_logged_my_ads_thousands_will_see,
            R.string.not_logged_my_ads_sell_or_rent
        )
        binding.myPropertiesNoLogged.visibility = View.VISIBLE
        binding.myPropertiesNoData.visibility = View.GONE
        binding.listMyProperties.visibility = View.GONE
        binding.myPropertiesError.visibility = View.GONE
    }
}
