/*
 * Base for screens that host the bottom bar. Each subclass supplies its tab, its section and how
 * its content view is built. The activity hands these to a BottomBarComponent that it gets from
 * Koin with itself and the bar's ComposeView. onCreate sets the content, applies edge-to-edge to
 * the root, loads the component with the section and then the tab, and sets up the debug drawer.
 * Lifecycle, back, event, inbox and home calls are passed on to the component. Every start and
 * finish turns off the transition animation, so tab switches appear in place.
 */
package com.fenlelia.lantevex.bottombar.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

import com.fenlelia.lantevex.bottombar.R
import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.dashboard.view.DashboardView
import com.zalsafen.lantevex.base.utils.extensions.showTooltip
import com.zalsafen.lantevex.debugdrawer.DebugDrawerConfigurator
import com.zalsafen.lantevex.navigation.bottombar.Tab

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

abstract class BottomBarActivity : BaseActivity(), DashboardView {

    open val tabSection: TabSection = TabSection.Other

    abstract val tab: Tab

    sealed class ViewProvider {
        data class ByViewBinding(val viewBinding: () -> ViewBinding) : ViewProvider()
        data class ByLayout(@LayoutRes val layoutId: Int, @IdRes val rootId: Int) : ViewProvider()
    }

    abstract val viewProvider: ViewProvider

    /**
     * Resolved on first use, which is configureBottomBar inside onCreate after setContentView, so
     * bottomNavigationView can already find the bar in the inflated layout.
     */
    val bottomBarComponent: BottomBarComponent by lazy {
        getKoinScope().get<BottomBarComponent> { parametersOf(this, bottomNavigationView) }
    }

    private val debugDrawerConfigurator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<DebugDrawerConfigurator>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (val p = viewProvider) {
            is ViewProvider.ByViewBinding -> setContentView(p.viewBinding().root)
            is ViewProvider.ByLayout -> setContentView(p.layoutId)
        }
        // For ByLayout the root is looked up by rootId only after setContentView, since the view
        // does not exist before the content is set.
        val rootView = when (val p = viewProvider) {
            is ViewProvider.ByViewBinding -> p.viewBinding().root
            is ViewProvider.ByLayout -> findViewById<View>(p.rootId)
        }
        configureEdgeToEdge(rootView)
        configureBottomBar()
        debugDrawerConfigurator.setup(this)
    }

    override fun onResume() {
        super.onResume()
        bottomBarComponent.onResume()
    }

    override fun onStop() {
        super.onStop()
        bottomBarComponent.onStop()
    }

    private fun configureBottomBar() {
        // The section is set before onLoad so the component already has it when it loads the tab.
        bottomBarComponent.tabSection = tabSection
        bottomBarComponent.onLoad(tab)
    }

    /**
     * Events can arrive on other threads, so they are handed to the UI thread before the component
     * touches any views.
     */
    override fun eventReceived(event: Any) {
        runOnUiThread { bottomBarComponent.onEventReceived(event) }
    }

    override fun showLogoutFeedback(anchorView: View) {
        // The given anchor is ignored, and the logout feedback is always anchored to the bottom
        // bar.
        super.showLogoutFeedback(bottomNavigationView)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Passing 0 for both animations turns off the transition for every launch made through
        // this activity.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * A getter, so it is worked out again on each access. A compose bottom-bar binding exposes the
     * bar directly. Other bindings and layouts look it up by R.id.bottomBar.
     */
    private val bottomNavigationView: ComposeView
        get() = when (val p = viewProvider) {
            is ViewProvider.ByViewBinding -> {
                when (val binding = p.viewBinding()) {
                    is ActivityComposeBottombarBinding -> binding.bottomBar
                    else -> findViewById(R.id.bottomBar)
                }
            }
            is ViewProvider.ByLayout -> findViewById(R.id.bottomBar)
        }

    override fun showManageYourAlertTooltip() {
        // If the current layout has no bottom bar, it returns without showing the tooltip.
        val anchor = findViewById<View>(R.id.bottomBar) ?: return
        anchor.showTooltip(
            R.string.tooltip_my_alerts_text,
            R.string.tooltip_my_alerts_title
        )
    }

    override fun goToHome() {
        bottomBarComponent.openHome()
    }

    fun forceRefreshInbox() {
        bottomBarComponent.reselectInbox()
    }

    override fun onBackPressed() {
        // The component is told only after the default back handling has run, which may already
        // have finished the activity.
        super.onBackPressed()
        bottomBarComponent.onBackPressed()
    }
}
