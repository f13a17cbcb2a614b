/*
 * Base activity for screens that show the bottom bar: subclasses supply their Tab, an optional
 * TabSection and how the layout is set, and this class sets the content, then hands lifecycle
 * calls, events and back presses to a scoped BottomBarComponent. Activity starts and finishes here
 * pass zero transition animations, so tab switches show no animation.
 */
package com.zalsafen.lantevex.bottombar.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.dashboard.view.DashboardView
import com.zalsafen.lantevex.base.utils.extensions.showTooltip
import com.zalsafen.lantevex.bottombar.BottomBarComponent
import com.zalsafen.lantevex.bottombar.R
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.debugdrawer.DebugDrawerConfigurator
import com.zalsafen.lantevex.navigation.bottombar.Tab
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BottomBarActivity : BaseActivity(), DashboardView {

    open val tabSection: TabSection = TabSection.Other

    /**
     * Resolved lazily from the Koin scope with this activity and the bar's ComposeView, so it must
     * not be touched before setContentView has run in onCreate.
     */
    protected val bottomBarComponent: BottomBarComponent by lazy {
        getKoinScope().get {
            parametersOf(this, bottomNavigationView)
        }
    }

    private val debugDrawerConfigurator: DebugDrawerConfigurator by inject()

    abstract val tab: Tab

    // Falls back to looking up the view by id when the binding is not the compose bottom bar one
    private val bottomNavigationView: ComposeView
        get() = when (val viewProvider = viewProvider) {
            is ViewProvider.ByLayout -> findViewById(R.id.bottomBar)
            is ViewProvider.ByViewBinding -> when (val viewBinding = viewProvider.viewBinding.invoke()) {
                is ActivityComposeBottombarBinding -> viewBinding.bottomBar
                else -> findViewById(R.id.bottomBar)
            }
        }


    /**
     * Chooses inflation by layout id or by a binding; the binding lambda is called both in
     * onCreate and on every lookup of the bar view.
     */
    abstract val viewProvider: ViewProvider

    sealed class ViewProvider {
        data class ByLayout(val layoutId: Int) : ViewProvider()
        data class ByViewBinding(val viewBinding: () -> ViewBinding) : ViewProvider()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (val viewProvider = viewProvider) {
            is ViewProvider.ByLayout -> setContentView(viewProvider.layoutId)
            is ViewProvider.ByViewBinding -> setContentView(viewProvider.viewBinding.invoke().root)
        }

        // The section is set before onLoad, so the component already has it when the tab loads.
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
        bottomBarComponent.setTabSection(tabSection)
        bottomBarComponent.onLoad(tab)
    }

    override fun eventReceived(event: Any) {
        // Events are forwarded on the UI thread whichever thread delivers them.
        runOnUiThread {
            bottomBarComponent.onEventReceived(event)
        }
    }

    override fun showLogoutFeedback(anchorView: View) {
        // Ignores the given anchor and anchors the logout feedback to the bottom bar instead.
        super.showLogoutFeedback(bottomNavigationView)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Zero resources turn off the open transition for every activity started from here.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun showManageYourAlertTooltip() {
        // The null check skips the tooltip when the layout has no bottomBar view.
        findViewById<View>(R.id.bottomBar)?.showTooltip(
            R.string.tooltip_my_alerts_text,
            R.string.tooltip_my_alerts_title
        )
    }

    override fun goToHome() {
        bottomBarComponent.openHome()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The component is told only after the default back handling has run.
        bottomBarComponent.onBackPressed()
    }
}
