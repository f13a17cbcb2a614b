/*
 * Shows a paged property detail screen for one client and leaves loading and paging to a view
 * model. Setup runs in order in onCreate: resolve the navigator, set up the toolbar, start the
 * view model, then subscribe to its side effects. Each side effect drives the loading indicator,
 * error view, detail data, list position or navigation. Each onStart passes the client id to the
 * view model again.
 */
package com.zalsafen.lantevex.microsite.view.ui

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

    /**
     * The previous and next callbacks are bound to the view model, so paging from the menu goes
     * straight to it.
     */
    override val detailMenu: PaginatedDetailMenu by inject {
        parametersOf(
            ::onChangeStatusIconFavoriteFromToolbar,
            viewModel::getPreviousDetail,
            viewModel::getNextDetail
        )
    }
    private lateinit var navigator: AgencyPropertyDetailNavigator
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)
    /**
     * Falls back to an empty string when the intent has no clientId extra.
     */
    private val clientId by lazy { intent.getStringExtra("clientId") ?: "" }
    private val viewModel: AgencyPropertyDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the subscription in onCreate, so a NavToProperties effect always finds the
        // navigator ready.
        navigator = getKoinScope().get { parametersOf(this) }

        setUpToolbar(toolbar)
        viewModel.onCreate()

        handleSideEffect(viewModel.sideEffect, lifecycleScope, this, ::onSideEffectUpdated)
    }

    private fun onSideEffectUpdated(sideEffect: AgencyPropertyDetailSideEffect) {
        when (sideEffect) {
            AgencyPropertyDetailSideEffect.OnLoading -> {
                showLoading()
            }
            AgencyPropertyDetailSideEffect.OnError -> {
                hideLoading()
                showDetailError()
            }
            AgencyPropertyDetailSideEffect.NavToProperties -> {
                navigator.goToProperties()
            }
            is AgencyPropertyDetailSideEffect.OnUpdateDetailData -> {
                hideLoading()
                updateDetailData(sideEffect.propertyDetailViewModel)
            }
            is AgencyPropertyDetailSideEffect.OnShowPropertyListPosition -> {
                // Does not hide the loading indicator; only data and error effects do.
                with(sideEffect) { showPropertyListPosition(currentIndex, totalProperties) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, not just the first, so the view model is told
        // each time.
        viewModel.onViewShown(clientId)
    }

    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        var title = if (isTitlePreview) {
            getString(R.string.DetailPreviewTitle)
        } else {
            // The index is zero-based; index 0 of 25 shows as "1" and "25".
            getString(
                R.string.DetailTitle,
                (currentIndex + 1).toDecimalFormat(),
                totalProperties.toDecimalFormat()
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
        // Only adding a favorite asks the view model to refresh.
        if (isFavoriteAdded) {
            viewModel.onViewUpdated()
        }
    }
}
