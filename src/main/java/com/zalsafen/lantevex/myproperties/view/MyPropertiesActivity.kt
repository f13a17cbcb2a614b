/*
 * Shows the signed-in user's property listings as a list under the More tab, with a Koin-injected
 * presenter deciding what to show. The presenter calls back into the view methods. Each render or
 * error method makes exactly one of four panels visible: the list, the empty view, the not-logged
 * view or the error view. Card taps go through cardBaseDelegate to the presenter. Deleting is a
 * round trip: a confirmation dialog stores positionToDelete, the presenter is asked to remove the
 * property, and it answers with propertyDeleted or propertyDeletedError.
 */
package com.zalsafen.lantevex.myproperties.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.enums.RxBusMessages
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.view.enterListAnimation
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.databinding.ActivityMyPropertiesBinding
import com.zalsafen.lantevex.myproperties.presenter.MyPropertiesPresenter
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.MyPropertyCardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyViewModel
import com.zalsafen.lantevex.propertyCard.view.model.Published
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.zalsafen.lantevex.baseui.R as baseUiR
import com.zalsafen.fotocasaui.R as lantevexUiR

class MyPropertiesActivity : BottomBarActivity(), MyPropertiesView {

    /**
     * The presenter receives this activity as an injection parameter and is also bound to it
     * explicitly in onCreate.
     */
    private val presenter: MyPropertiesPresenter by inject { parametersOf(this) }
    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    /**
     * Lazy because cardBaseDelegate is declared further down, so it is still null while earlier
     * property initializers run; deferring creation to the first access in setUpRecyclerView
     * guarantees the delegate exists.
     */
    private val adapter: PropertiesAdapter by lazy {
        PropertiesAdapter(
            imageLoader = imageLoader,
            delegate = cardBaseDelegate
        )
    }

    /**
     * -1 means no deletion is pending; doRemoveProperty sets a real index, and
     * cancelRemoveProperty and propertyDeleted reset it.
     */
    private var positionToDelete: Int = -1

    private lateinit var binding: ActivityMyPropertiesBinding

    override val tab = Tab.More

    override val tabSection = TabSection.MoreSection

    /**
     * The provider only wraps a lambda, so the lateinit binding is read when the lambda runs, not
     * when this getter is called.
     */
    override val viewProvider
        get() = ViewProvider.ByViewBinding { binding }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding already has a value if the base class uses
        // viewProvider during its own onCreate; otherwise reading the lateinit would throw.
        binding = ActivityMyPropertiesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        presenter.bindView(this)
        setUpToolbar(binding.myPropertiesToolBar.toolbarWidget)
        createElements()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen lets the presenter reload or
        // refresh the list.
        presenter.onViewShown()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        // Closes the screen only for the REMEMBER_PASSWORD_OK bus message; every other event goes
        // only to the base handler.
        if (event is RxBusMessages && event == RxBusMessages.REMEMBER_PASSWORD_OK) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only when request code 1890 returns RESULT_OK and its "KeyBackClick" extra is
        // true. With null data the safe call yields null, which toBooleanOrDefault converts before
        // the check.
        if (requestCode == 1890 && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra(
                    "KeyBackClick",
                    false
                ).toBooleanOrDefault()
            ) {
                finish()
            }
        }
    }

    /**
     * Translates adapter positions into view models through getProperty and forwards the chosen
     * actions to the presenter; renew and finish-payment are ignored here.
     */
    private val cardBaseDelegate = object : MyPropertyCardBaseDelegate() {

        override fun onPropertyClick(position: Int, clickedOnPromotionBanner: Boolean) {
            // Only Published cards open the ad; a null item or any other model type does nothing.
            when (val item = getProperty(position)) {
                is Published -> presenter.onAdPressed(item.property.propertyKeyViewModel)
                else -> {
                    /*NOOP*/
                }
            }
        }

        override fun onRenewPressed(position: Int) {
            /* NOOP */
        }

        override fun onFinishPaymentPressed(position: Int) {
            /* NOOP */
        }

        override fun onEditPressed(position: Int) {
            val item = getProperty(position)
            // Does nothing when the position does not hold a MyPropertyViewModel.
            item?.property?.let { presenter.onAdEditPressed(it.propertyId) }
        }

        override fun onRemovePressed(position: Int) {
            val item = getProperty(position)
            item?.let {
                // The presenter hears about the delete tap before anything is removed; removal
                // waits for the dialog's positive button.
                presenter.onAdDeleteClicked()
                showDeletePropertyConfirmationDialog(position, item)
            }
        }
    }

    private fun createElements() {
        setUpRecyclerView()
        binding.myPropertiesToolBar.toolbarWidget.title =
            getString(R.string.my_properties_tittle)
    }

    private fun setUpRecyclerView() {
        binding.listMyProperties.adapter = adapter
        binding.listMyProperties.layoutManager = LinearLayoutManager(this)
    }

    override fun showLoading() {
        binding.myPropertiesProgressBar.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.myPropertiesProgressBar.progressBar.visibility = View.GONE
    }

    /**
     * Shared by both error methods: hides every other panel and the progress bar before the error
     * content is filled in.
     */
    private fun showErrorLayout() {
        binding.listMyProperties.visibility = View.GONE
        binding.myPropertiesNoData.visibility = View.GONE
        binding.myPropertiesNoLogged.visibility = View.GONE
        binding.myPropertiesError.visibility = View.VISIBLE
        hideLoading()
    }

    override fun showInternetError() {
        showErrorLayout()
        binding.myPropertiesError.fillDataError(
            baseUiR.drawable.illustrations_no_connection,
            getString(baseUiR.string.connectionInternetFailedTitle),
            getString(baseUiR.string.connectionInternetFailed)
        )
    }

    override fun showGenericError() {
        showErrorLayout()
        binding.myPropertiesError.fillDataError(
            baseUiR.drawable.illustration_error,
            getString(baseUiR.string.error_generic_title),
            getString(baseUiR.string.error_generic_description)
        )
    }

    override fun renderEmptyData() {
        // The listener is reattached on each call, so repeated calls leave a single listener.
        binding.myPropertiesNoData.setClickListener {
            presenter.onEmptyViewCtaButtonPressed()
        }
        binding.myPropertiesNoData.visibility = View.VISIBLE
        binding.listMyProperties.visibility = View.GONE
        binding.myPropertiesNoLogged.visibility = View.GONE
        binding.myPropertiesError.visibility = View.GONE
    }

    /**
     * Replaces the whole adapter content and redraws every row, then plays the list entry
     * animation.
     */
    override fun renderData(propertiesList: List<MyPropertiesViewModel>) {
        binding.listMyProperties.visibility = View.VISIBLE
        binding.myPropertiesError.visibility = View.GONE
        binding.myPropertiesNoData.visibility = View.GONE
        binding.myPropertiesNoLogged.visibility = View.GONE
        adapter.items.clear()
        adapter.items.addAll(propertiesList)
        adapter.notifyDataSetChanged()
        binding.listMyProperties.enterListAnimation()
    }

    /**
     * as? returns null when the item is not a MyPropertyViewModel, and every caller treats null as
     * a no-op.
     */
    private fun getProperty(position: Int) = adapter.getItem(position) as? MyPropertyViewModel

    /**
     * setCancelable(false) leaves the two buttons as the only ways to close the dialog. The
     * position is captured when the card is tapped, not when the user confirms.
     */
    private fun showDeletePropertyConfirmationDialog(position: Int, viewModel: MyPropertyViewModel) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.DialogManagementDeleteErrorTitle))
        builder.setMessage(getString(R.string.DialogManagementDeleteConfirm).fromHtmlCompat())
            .setCancelable(false)
            .setPositiveButton(getString(baseUiR.string.DialogManagementBtn1)) { _, _ ->
                doRemoveProperty(
                    viewModel.property.propertyId,
                    position,
                    viewModel.property.propertyKeyViewModel.offerType
                )
            }
            .setNegativeButton(getString(baseUiR.string.DialogManagementBtn2)) { dialog, _ ->
                cancelRemoveProperty(dialog)
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Stores the index so propertyDeleted, which the presenter calls later, knows which row to
     * remove.
     */
    private fun doRemoveProperty(propertyId: String, position: Int, transaction: OfferType) {
        positionToDelete = position
        presenter.onRemoveProperty(propertyId, transaction)
    }

    private fun cancelRemoveProperty(dialog: DialogInterface) {
        positionToDelete = -1
        dialog.cancel()
    }

    /**
     * Removes the stored row and resets the marker. When one or fewer items remain, the empty view
     * is shown: for example, deleting from a two-item list leaves itemCount 1, so renderEmptyData
     * runs.
     */
    override fun propertyDeleted() {
        adapter.remove(positionToDelete)
        adapter.notifyItemRemoved(positionToDelete)
        positionToDelete = -1
        if (adapter.itemCount <= 1) {
            renderEmptyData()
        }
    }

    /**
     * Only shows a message the user can dismiss; the list and positionToDelete are left untouched.
     */
    override fun propertyDeletedError() {
        MaterialAlertDialogBuilder(this@MyPropertiesActivity)
            .setCancelable(false)
            .setPositiveButton(getString(baseUiR.string.DialogManagementBtn1)) { dialog, _ ->
                dialog.cancel()
            }
            .setMessage(getString(R.string.ManagementAreaDeleteError))
            .show()
    }

    /**
     * Fills the not-logged panel with fixed icon and text resources, then makes it the only
     * visible panel.
     */
    override fun renderNotLoggedView() {
        binding.myPropertiesNoLogged.render(
            iconRes = lantevexUiR.drawable.ic_my_ads_empty_not_logged,
            titleRes = lantevexUiR.string.not_logged_my_ads_first_add_free,
            subtitleRes = lantevexUiR.string.not_logged_my_ads_thousands_will_see,
            descriptionRes = lantevexUiR.string.not_logged_my_ads_sell_or_rent
        )
        binding.myPropertiesNoLogged.visibility = View.VISIBLE
        binding.myPropertiesNoData.visibility = View.GONE
        binding.listMyProperties.visibility = View.GONE
        binding.myPropertiesError.visibility = View.GONE
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, for other screens to start this one.
         */
        fun getIntent(context: Context) = Intent(context, MyPropertiesActivity::class.java)
    }
}
