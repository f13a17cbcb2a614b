/*
 * Shows the user's property listings under the More tab and acts as the view for a presenter that
 * calls back through the MyPropertiesView methods. onCreate inflates the binding before calling
 * super.onCreate, then binds the presenter, sets up the toolbar and builds the list. Each onResume
 * asks the presenter to refresh, and the presenter answers with loading, render or error calls.
 * Those calls switch visibility among four sibling views: the list, the error layout, the empty
 * view and the not-logged view.
 */
package com.zalsafen.lantevex.myproperties.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.enums.RxBusMessages
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.view.enterListAnimation
import com.zalsafen.lantevex.baseui.R as RBaseUi
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.databinding.ActivityMyPropertiesUiKitBinding
import com.zalsafen.lantevex.myproperties.presenter.MyPropertiesUiKitPresenter
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.MyPropertyCardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyPropertiesUiKitActivity : BottomBarActivity(), MyPropertiesView {

    companion object;

    private val presenter: MyPropertiesUiKitPresenter by inject()

    private lateinit var binding: ActivityMyPropertiesUiKitBinding

    /**
     * Passes this activity as the injection parameter when the loader is resolved.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }
    /**
     * Lazy so that it is first built inside onCreate, after construction has set cardBaseDelegate,
     * which is declared below. An eager initialiser here would run while that field is still null.
     */
    private val adapter: PropertiesAdapter by lazy { PropertiesAdapter(imageLoader, cardBaseDelegate) }
    /**
     * -1 means no row is pending deletion, and propertyDeleted resets it to this value after each
     * removal.
     */
    private var positionToDelete = -1

    override val tab: Tab
        get() = Tab.More

    /**
     * The lambda reads binding only when invoked, so it must not be called before onCreate assigns
     * binding.
     */
    override val viewProvider: BottomBarActivity.ViewProvider.ByViewBinding
        get() = BottomBarActivity.ViewProvider.ByViewBinding { binding }

    private val cardBaseDelegate: MyPropertyCardBaseDelegate = object : MyPropertyCardBaseDelegate() {
        override fun onEditPressed(position: Int) {

        }

        override fun onRemovePressed(position: Int) {

        }

        override fun onPropertyClick(position: Int, clickedOnPromotionBanner: Boolean) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the binding already exists if the base activity reads
        // it through viewProvider during its own onCreate.
        binding = ActivityMyPropertiesUiKitBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)

        // Binds the view here so it is already attached when onResume calls onViewShown.
        presenter.bindView(this)
        setUpToolbar(binding.myPropertiesToolBar.toolbarWidget)
        createElements()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewShown()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Only REMEMBER_PASSWORD_OK closes the screen. Other bus messages and non-enum events get just
     * the base handling.
     */
    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        if (event is RxBusMessages) {
            when (event) {
                RxBusMessages.REMEMBER_PASSWORD_OK -> finish()
                else -> Unit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only for this request code with RESULT_OK and a true extra. If data is null,
        // the chain yields null, which toBooleanOrDefault turns into a plain Boolean.
        if (requestCode == 1890 && resultCode == Activity.RESULT_OK) {
            val keyBackClick = data?.getBooleanExtra("KeyBackClick", false).toBooleanOrDefault()
            if (keyBackClick) {
                finish()
            }
        }
    }

    private fun createElements() {
        setUpRecyclerView()
        binding.myPropertiesToolBar.toolbarWidget.title = getString(com.zalsafen.lantevex.myproperties.R.string.my_properties_tittle)
    }

    private fun setUpRecyclerView() {
        binding.listMyProperties.adapter = adapter
        binding.listMyProperties.layoutManager = LinearLayoutManager(this)
    }

    override fun showLoading() {
        binding.myPropertiesProgressBar.progressBar.isVisible = true
    }

    override fun hideLoading() {
        binding.myPropertiesProgressBar.progressBar.isVisible = false
    }

    /**
     * Hides the list and the spinner and shows the error layout. It leaves the empty and
     * not-logged views as they are.
     */
    private fun showErrorLayout() {
        binding.listMyProperties.isVisible = false
        binding.myPropertiesError.isVisible = true
        hideLoading()
    }

    override fun showInternetError() {
        showErrorLayout()
        binding.myPropertiesError.fillDataError(
                RBaseUi.drawable.illustrations_no_connection,
                getString(RBaseUi.string.connectionInternetFailedTitle),
                getString(RBaseUi.string.connectionInternetFailed)
        )
    }

    override fun showGenericError() {
        showErrorLayout()
        binding.myPropertiesError.fillDataError(
                RBaseUi.drawable.illustration_error,
                getString(RBaseUi.string.error_generic_title),
                getString(RBaseUi.string.error_generic_description))
    }

    override fun renderEmptyData() {

        // Rebinds the call-to-action listener each time the empty state is rendered.
        binding.myPropertiesNoData.setClickListener { presenter.onEmptyViewCtaButtonPressed() }

        binding.myPropertiesNoData.isVisible = true
        binding.listMyProperties.isVisible = false
        binding.myPropertiesNoLogged.isVisible = false
        binding.myPropertiesError.isVisible = false
    }

    override fun renderData(propertiesList: List<PropertyEntryViewModel>) {
        binding.listMyProperties.isVisible = true
        binding.myPropertiesError.isVisible = false
        binding.myPropertiesNoData.isVisible = false
        binding.myPropertiesNoLogged.isVisible = false

        // Replaces the adapter's items in place and redraws every row, since the new list can
        // differ in any position or length.
        adapter.items.clear()
        adapter.items.addAll(propertiesList)
        adapter.notifyDataSetChanged()

        binding.listMyProperties.enterListAnimation()
    }

    /**
     * Removes the row at positionToDelete with an animated notify, then clears the marker. For
     * example, deleting the only item at position 0 leaves itemCount at 0, so the view falls
     * through to renderEmptyData.
     */
    override fun propertyDeleted() {
        adapter.remove(positionToDelete)
        adapter.notifyItemRemoved(positionToDelete)
        positionToDelete = -1

        if (adapter.itemCount <= 0) {
            renderEmptyData()
        }
    }


    override fun propertyDeletedError() {
        // The dialog is not cancelable, so only the positive button dismisses it. The list stays
        // as it was.
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setPositiveButton(getString(RBaseUi.string.DialogManagementBtn1)) { dialog, _ -> dialog.cancel() }
            .setMessage(getString(R.string.ManagementAreaDeleteError))
            .show()
    }


    override fun renderNotLoggedView() {
        // Fills the not-logged view with its icon and texts and shows its register button before
        // making it visible.
        binding.myPropertiesNoLogged.render(
            iconResId = com.zalsafen.fotocasaui.R.drawable.ic_my_ads_empty_not_logged,
            titleResId = com.zalsafen.fotocasaui.R.string.not_logged_my_ads_first_add_free,
            firstDescriptionResId = com.zalsafen.fotocasaui.R.string.not_logged_my_ads_thousands_will_see,
            secondDescriptionResId = com.zalsafen.fotocasaui.R.string.not_logged_my_ads_sell_or_rent,
            showRegisterButton = true
        )

        binding.myPropertiesNoLogged.isVisible = true
        binding.myPropertiesNoData.isVisible = false
        binding.listMyProperties.isVisible = false
        binding.myPropertiesError.isVisible = false
    }
}
