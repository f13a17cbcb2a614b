/*
 * Shows the detail screen for one agency property, driven by AgencyPropertyDetailViewModel through
 * side effects. onCreate sets up the navigator and toolbar, calls viewModel.onCreate, then
 * collects side effects that show or hide loading, show an error, render detail data, update the
 * position title or open the property list. onStart passes the client id and starting index from
 * the intent to the viewModel. The menu's previous and next actions call back into the viewModel,
 * and their results return through the same side-effect handler.
 */
package com.zalsafen.lantevex.property.view.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertyDetailNavigator
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.property.view.viewmodels.AgencyPropertyDetailSideEffect
import com.zalsafen.lantevex.property.view.viewmodels.AgencyPropertyDetailViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AgencyPropertyDetailActivity : DetailBaseActivity() {

    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)

    private lateinit var navigator: AgencyPropertyDetailNavigator

    /**
     * If the extra is missing, the id falls back to an empty string and the index (next line)
     * falls back to 0.
     */
    private val clientId: String by lazy { intent.getStringExtra("clientId") ?: "" }
    private val propertyIndex: Int by lazy { intent.getIntExtra("propertyIndex", 0) }

    private val viewModel: AgencyPropertyDetailViewModel by viewModel()
    /**
     * The menu receives the toolbar favorite handler plus the viewModel's previous and next
     * loaders as function references, so paging runs entirely through the viewModel.
     */
    override val detailMenu: PaginatedDetailMenu by inject {
        parametersOf(
            this::onChangeStatusIconFavoriteFromToolbar,
            viewModel::getPreviousDetail,
            viewModel::getNextDetail,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is assigned before side effects are collected, because a NavToProperties
        // effect would throw on an uninitialized lateinit property.
        navigator = getKoinScope().get { parametersOf(this) }

        setUpToolbar(toolbar)

        viewModel.onCreate()
        // Both error and data effects hide the loading indicator, so a spinner shown by OnLoading
        // is cleared whichever way the load ends.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { action ->
            when (action) {
                AgencyPropertyDetailSideEffect.OnLoading -> showLoading()
                AgencyPropertyDetailSideEffect.OnError -> {
                    hideLoading()
                    showDetailError()
                }

                is AgencyPropertyDetailSideEffect.OnUpdateDetailData -> {
                    hideLoading()
                    updateDetailData(action.propertyDetailViewModel)
                }

                is AgencyPropertyDetailSideEffect.OnShowPropertyListPosition ->
                    showPropertyListPosition(action.currentIndex, action.totalProperties)

                AgencyPropertyDetailSideEffect.NavToProperties -> navigator.goToProperties()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible again, so the detail is requested
        // again after returning from another screen.
        viewModel.onViewShown(clientId, propertyIndex)
    }

    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        // The index is zero-based and shown one higher. For example, index 0 of 12 builds the
        // title from "1" and "12", each passed through toDecimalFormat.
        val title = if (isTitlePreview) {
            getString(R.string.DetailPreviewTitle)
        } else {
            getString(
                R.string.DetailTitle,
                (currentIndex + 1).toDecimalFormat(),
                totalProperties.toDecimalFormat(),
            )
        }
        overrideTitle(title)
    }

    override fun initializeButtonsBars() {
        viewModel.onMenuShown()
    }

    override fun onNotFoundPressed() {
        viewModel.onNotFoundPressed()
    }

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)
        // The viewModel is refreshed only when a favorite was added. Otherwise, only the base
        // behaviour runs.
        if (isFavoriteAdded) {
            viewModel.onViewUpdated()
        }
    }
}
