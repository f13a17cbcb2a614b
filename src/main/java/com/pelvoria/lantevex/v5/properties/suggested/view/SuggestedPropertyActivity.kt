/*
 * Shows a list of suggested properties for the property key and purchase type that arrive as
 * intent extras. onCreate binds the presenter and sets up the adapter. onStart asks the presenter
 * to load, and the presenter answers through the view callbacks such as renderData, showLoading
 * and showGenericError. Impressions gathered from the list go back to the presenter. Tapping a
 * card opens the map detail. returnToDetail reopens the screen that started this one, chosen by
 * the class name that getIntent stored.
 */
package com.pelvoria.lantevex.v5.properties.suggested.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.spain.impressiontracker.trackImpressions
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.properties.suggested.presenter.SuggestedPropertyPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.demands.property.view.ui.DemandPropertyDetailActivity
import com.zalsafen.lantevex.favorites.detail.view.ui.FavoritePropertyDetailActivity
import com.zalsafen.lantevex.map.view.ui.MapDetailActivity
import com.zalsafen.lantevex.messaging.view.ui.ConversationActivity
import com.zalsafen.lantevex.microsite.view.ui.AgencyPropertyDetailActivity
import com.zalsafen.lantevex.properties.suggested.view.adapter.PropertiesSuggestedAdapter
import com.zalsafen.lantevex.properties.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.properties.view.ui.PropertiesRecyclerView
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.property.view.PropertyDetailActivity
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegateAdapter
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SuggestedPropertyActivity : BaseActivity(), SuggestedPropertyView {

    private val toolbar: Toolbar? by bindOptionalView(R.id.extendedToolbar)
    private val suggestedPropertiesList: PropertiesRecyclerView by bindView(R.id.suggestedPropertiesList)
    private val presenter: SuggestedPropertyPresenter by inject()
    private val imageLoader: ImageLoader by inject {
        parametersOf(this@SuggestedPropertyActivity)
    }
    /**
     * The adapter is lazy because cardBaseDelegate is declared below it and is still null while
     * the earlier properties are set up. Deferring creation to the first access in initAdapter
     * means the adapter gets a real delegate.
     */
    private val adapter by lazy { PropertiesSuggestedAdapter(imageLoader, cardBaseDelegate) }
    private val propertyKeyViewModel: PropertyKeyViewModel? by ExtraDelegate(EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY)
    /**
     * Falls back to SECOND_HAND when the extra is missing or is not a PurchaseType.
     */
    private val purchaseType: PurchaseType by lazy {
        intent.getSerializableExtra(
            EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID
        ) as? PurchaseType ?: PurchaseType.SECOND_HAND
    }

    private val progressBar: View by bindView(R.id.pbProgressBar)

    private val cardBaseDelegate = object : CardBaseDelegateAdapter() {

        override fun onPropertyClick(position: Int) {
            // The position indexes into the adapter's current items. It opens the map detail with
            // that item's key and coordinates.
            val item = adapter.getItem(position)
            MapDetailActivity.open(this@SuggestedPropertyActivity, item.propertyKey, item.latitude, item.longitude)
        }
    }

    companion object {

        private const val EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY = "EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY"

        private const val EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID = "EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID"

        private const val ExtraDetailPrevious = "ExtraDetailPrevious"

        fun getIntent(context: Context, suggestedPropertyIntentModel: SuggestedPropertyIntentModel): Intent {
            val intent = Intent(context, SuggestedPropertyActivity::class.java)
            // The caller's canonical class name is stored so that returnToDetail can match it. For
            // example, a launch from FavoritePropertyDetailActivity leads back to that class.
            val activityName = context.javaClass.canonicalName
            intent.putExtra(ExtraDetailPrevious, activityName)
            intent.putExtra(
                EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY, suggestedPropertyIntentModel.propertyKeyViewModel
            )
            intent.putExtra(
                EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID, suggestedPropertyIntentModel.purchaseType
            )
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_suggested_ads)

        // The view is bound here so it exists before onStart asks the presenter for data.
        presenter.bindView(this)
        setUpToolbar(toolbar)
        toolbar?.title = getString(R.string.suggested_property_title)

        initAdapter()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the list is requested again each time the screen comes back
        // into view, for example after returning from the map detail.
        getProperties()
    }

    private fun initAdapter() {
        suggestedPropertiesList.adapter = adapter
        suggestedPropertiesList.trackImpressions(
            this
        ) {
            // Each batch of impressions from the list is handed to the presenter unchanged.
            presenter.onImpressionsCollected(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every menu item, so all selections count as handled, while only Home
        // closes the screen.
        return true
    }

    override fun showInternetError() {

    }

    override fun returnToDetail() {
        val previousScreen = intent.getStringExtra(ExtraDetailPrevious)

        // A missing extra or any class name not listed falls to the else branch and opens
        // PropertyDetailActivity.
        val intent = when (previousScreen) {
            AgencyPropertyDetailActivity::class.java.canonicalName -> getIntentDetail(
                AgencyPropertyDetailActivity::class.java
            )
            MapDetailActivity::class.java.canonicalName -> getIntentDetail(MapDetailActivity::class.java)
            DemandPropertyDetailActivity::class.java.canonicalName -> getIntentDetail(
                DemandPropertyDetailActivity::class.java
            )
            FavoritePropertyDetailActivity::class.java.canonicalName -> getIntentDetail(
                FavoritePropertyDetailActivity::class.java
            )
            ConversationActivity::class.java.canonicalName -> getIntentDetail(ConversationActivity::class.java)
            else -> getIntentDetail(PropertyDetailActivity::class.java)
        }
        // This screen is finished and then the chosen detail screen is started, so this screen
        // does not stay behind it.
        finish()
        startActivity(intent)
    }

    private fun getIntentDetail(c: Class<*>): Intent {
        val intent = Intent(this, c)
        // Every target screen gets the boolean extra CLOSE_DETAIL set to true.
        intent.putExtra("CLOSE_DETAIL", true)
        return intent
    }

    private fun getProperties() {
        presenter.onSuggestedPropertiesAreLoaded(propertyKeyViewModel, purchaseType)
    }

    override fun showGenericError() {
        // The dialog cannot be cancelled with Back or an outside tap. Only the OK button dismisses
        // it.
        val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.general_ok)) { dialog, _ ->
                dialog.cancel()
            }

        // The error string is parsed as HTML before it is shown.
        builder.setMessage(getString(R.string.suggested_property_error).fromHtmlCompat())
        builder.show()
    }

    override fun closeActivity() {
        finish()
    }

    override fun renderData(properties: List<PropertyEntryViewModel>) {
        // The whole list is replaced rather than merged, and then it is scrolled back to the top.
        adapter.clear()
        adapter.addAll(properties)
        adapter.notifyDataSetChanged()
        suggestedPropertiesList.scrollToPosition(0)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // GONE also removes the progress bar from the layout, not just from view.
        progressBar.visibility = View.GONE
    }
}
