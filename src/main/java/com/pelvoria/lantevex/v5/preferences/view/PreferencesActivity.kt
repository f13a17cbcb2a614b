/*
 * Drives the "More" tab screen: a NavigationView menu whose header shows who is signed in and
 * whose items open other screens. onStart finds the NavigationView, makes the activity its item
 * listener and only then binds the presenter. The presenter, and events from the base class,
 * render the header through renderLoggedUser and renderNoLoggedUser. Each of those wraps header
 * view 0 in a new PreferencesHeaderHolder. Menu taps go either to the presenter or straight to the
 * injected PreferencesNavigator, and header taps come back through the holder's Listener
 * callbacks.
 */
package com.pelvoria.lantevex.v5.preferences.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.preferences.PreferencesView
import com.pelvoria.lantevex.v5.preferences.presenter.PreferencesPresenter
import com.pelvoria.lantevex.v5.preferences.view.model.PreferencesHeaderViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.zalsafen.lantevex.account.view.AuthNavigator
import com.zalsafen.lantevex.account.view.ui.DisconnectDialog
import com.zalsafen.lantevex.base.enums.RxBusMessages
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.pta.insert.view.navigator.PtaNavigator
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.user.domain.model.UserLogged
import org.koin.android.ext.android.inject

class PreferencesActivity : BottomBarActivity(),
	NavigationView.OnNavigationItemSelectedListener,
	PreferencesView,
	NavigationAwareView,
	PreferencesHeaderHolder.Listener {

	private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar)

	private val presenter: PreferencesPresenter by inject()

	private val authNavigator: AuthNavigator by inject()
	private val ptaNavigator: PtaNavigator by inject()
	private val preferencesNavigator: PreferencesNavigator by inject()

	override val viewProvider: BottomBarActivity.ViewProvider.ByLayout =
		BottomBarActivity.ViewProvider.ByLayout(R.layout.activity_preferences)

	/**
	 * Uses the getNavigationContext implementation that PreferencesView supplies, rather than any
	 * other supertype's.
	 */
	override fun getNavigationContext(): Context = super<PreferencesView>.getNavigationContext()

	override val tab: Tab = Tab.More

	private lateinit var navigationView: NavigationView

	/**
	 * Builds a new holder on every access, so its views are looked up again each time. It reads
	 * navigationView, so it only works after initializeView has run.
	 */
	private val preferencesHeaderHolder: PreferencesHeaderHolder
		get() {
			val headerView = navigationView.getHeaderView(0)
			return PreferencesHeaderHolder(headerView)
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setUpToolbar(toolbar)
	}

	override fun onStart() {
		super.onStart()

		// Must come before bindView: binding may lead straight to a render call, and that would
		// read the lateinit navigationView before it is assigned.
		initializeView()

		presenter.bindView(this)
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, after the onStart binding, so the presenter gets its view before
		// this signal.
		presenter.onViewShown()
	}

	private fun initializeView() {
		navigationView = findViewById(R.id.menuActivity)
		navigationView.setNavigationItemSelectedListener(this)
	}

	override fun onLoginPressed() {
		authNavigator.showLogin(this)
	}

	override fun onLogoutPressed() {
		DisconnectDialog(this).disconnectLantevex()
	}

	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		// An item that is already checked is treated as handled, and nothing else happens.
		if (item.isChecked) {
			return true
		}

		// Two items go through the presenter and the rest straight to the navigator. An id not
		// listed here does nothing but still counts as handled.
		when (item.itemId) {
			R.id.menu_recommend_your_friends -> presenter.goToRecommenderFriends()
			R.id.menu_preferences_consents -> presenter.onGoToConsents()
			R.id.addProperty -> preferencesNavigator.goToPta(this)
			R.id.recommender -> preferencesNavigator.goToRecommender(this)
			R.id.menu_blog -> preferencesNavigator.goToBlog(this)
			R.id.myAds -> preferencesNavigator.goToMyProperties(this)
			R.id.myDiscardedProperties -> preferencesNavigator.goToMyDiscardedProperties(this)
			R.id.menu_news_feed -> preferencesNavigator.goToNewsFeed(this)
			R.id.menu_system_configuration -> preferencesNavigator.goToConfiguration(this)
			R.id.menu_help -> preferencesNavigator.goToHelp(this)
			R.id.myProfile -> preferencesNavigator.goToMyProfile(this)
			R.id.menu_rate_the_application -> preferencesNavigator.goToRateApp(this)
			R.id.menu_legal_notice -> preferencesNavigator.goToLegalConditions(this)
			R.id.protools -> preferencesNavigator.goToProTools(this)
		}

		// Returning true reports every item as handled.
		return true
	}

	override fun eventReceived(event: Any) {
		super.eventReceived(event)

		// A UserLogged event redraws the header as signed in, and USER_DISCONNECT redraws it as
		// signed out. Any other event is left to the base class alone.
		if (event is UserLogged) {
			renderLoggedUser(event)
		} else if (event is RxBusMessages && event == RxBusMessages.USER_DISCONNECT) {
			renderNoLoggedUser()
		}
	}

	override fun renderLoggedUser(user: UserLogged) =
		preferencesHeaderHolder.bind(
			viewModel = PreferencesHeaderViewModel.LoggedIn(user),
			listener = this
		)

	override fun renderNoLoggedUser() =
		preferencesHeaderHolder.bind(
			viewModel = PreferencesHeaderViewModel.LoggedOut,
			listener = this
		)

	override fun showGenericError() = toast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
	override fun showInternetError() = toast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Continue to property insertion once the awaited request returns with result code 1
		if (resultCode == 1 && requestCode == 1892) {
			ptaNavigator.navigateToPta(this)
		}
	}

	/**
	 * The OK button has a null listener, so it just closes the dialog.
	 */
	override fun showConsentsUpdated() {
		MaterialAlertDialogBuilder(this)
			.setTitle(R.string.consents_modal_updated_title)
			.setMessage(R.string.consents_modal_updated_description)
			.setPositiveButton(R.string.consents_modal_updated_button_ok, null)
			.show()
	}
}
