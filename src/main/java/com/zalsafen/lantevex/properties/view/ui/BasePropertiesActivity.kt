/*
 * Hosts the properties list: it inflates an injected layout, attaches a bottom bar if one is
 * configured, and places a PropertiesFragment under a fixed tag. Search parameters come from the
 * intent's extras and data URI through getters, so each read reflects the current intent. onCreate
 * builds the bottom bar before adding the fragment, and onNewIntent swaps in the new intent before
 * asking the fragment found by tag to reload. Resume, back, activity results and login events are
 * passed on to the bottom bar or fragment when they exist.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarComponent
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.dashboard.view.DashboardView
import com.zalsafen.lantevex.navigation.bottombar.Tab

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

abstract class BasePropertiesActivity : BaseActivity(), DashboardView {

    /**
     * Koin supplies the layout and the container id through named qualifiers; inject resolves them
     * lazily, on first use in onCreate.
     */
    private val propertiesLayoutRes: Int by inject(named("propertiesLayoutRes"))
    private val propertiesListContentId: Int by inject(named("propertiesListContentId"))

    /**
     * This stays null when the bottom bar layout id is 0, so every use goes through a safe call.
     */
    private var bottomBarComponent: BottomBarComponent? = null

    private val isGuestUserDemand
        get() = intent.getBooleanExtra("EXTRA_LIST_MY_GUEST_DEMAND_LIST", false)

    private val listType: String?
        get() = intent.getStringExtra("listType")

    private val agencyId: String?
        get() = intent.getStringExtra("agencyId")

    private val prompt: String?
        get() = intent.getStringExtra("prompt")

    /**
     * The fragment is looked up by tag on each access rather than held in a field, so the instance
     * the fragment manager restores after recreation is found.
     */
    private val fragment: PropertiesFragment?
        get() = supportFragmentManager.findFragmentByTag("TAG_PROPERTIES_FRAGMENT") as? PropertiesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(propertiesLayoutRes)
        // A configured bottom bar id of 0 means no bottom bar; any other id gives a component
        // built from this activity and the view with that id.
        bottomBarComponent = getKoinScope()
            .get<Int>(named("propertiesLayoutBottomBar"))
            .let { bottomBarLayoutId ->
                if (bottomBarLayoutId != 0) {
                    getKoinScope().get<BottomBarComponent> { parametersOf(this, findViewById<View>(bottomBarLayoutId)) }
                } else {
                    null
                }
            }
        configureBottomBar()
        // The fragment is added only on first creation; after recreation the fragment manager has
        // already restored it, and replacing it would discard that state.
        if (savedInstanceState == null) {
            loadPropertiesFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        bottomBarComponent?.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish runs when bottomBarComponent is null, or when its onBackPressed result is null.
        bottomBarComponent?.onBackPressed() ?: finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before the getters below, because they read extras from the
        // activity's current intent.
        setIntent(intent)
        // If no fragment is attached under the tag, the new search parameters are dropped.
        fragment?.reloadSearch(
            isGuestUserDemand = isGuestUserDemand,
            listType = listType,
            dataUri = intent.data,
            agencyId = agencyId,
            prompt = prompt
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun configureBottomBar() {
        bottomBarComponent?.tabSection = TabSection.SearchPropertiesList
        bottomBarComponent?.onLoad(initialTab = Tab.Search)
    }

    private fun loadPropertiesFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(propertiesListContentId, newFragment(), "TAG_PROPERTIES_FRAGMENT")
            .commit()
    }

    private fun newFragment(): Fragment = PropertiesFragment.newInstance(
        isGuestUserDemand, listType, intent.data, agencyId
    )

    override fun showManageYourAlertTooltip() {
        bottomBarComponent?.showManageYourAlertTooltip()
    }

    override fun goToHome() {
        bottomBarComponent?.openHome()
    }

    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        // Only UserLogged events reach the bottom bar; all other events are ignored here once
        // super has handled them.
        when (event) {
            is UserLogged -> bottomBarComponent?.onEventReceived(event)
            else -> Unit
        }
    }
}
