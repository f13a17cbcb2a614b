/*
 * A custom view that hosts a Compose "create alert" button and acts as the view side of
 * IconCreateAlertPresenter. A click hands the stored IconCreateAlertViewModel to the presenter,
 * which answers through the overridden view methods. Loading and error feedback goes to an
 * optional Listener, and location confirmation goes through an AlertDialog. Login is shown through
 * AuthRouter, and a BroadcastEventBus collector resumes the flow once a UserLogged event arrives.
 * The host context must be a LifecycleOwner, and a BaseActivity for logout.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.demands.view.IconCreateAlertView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.demands.view.presenter.IconCreateAlertPresenter
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.databinding.IconCreateButtonAlertBinding
import com.zalsafen.lantevex.user.domain.model.UserLogged
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class IconCreateAlertButtonComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(
    context, attrs, defStyle
), IconCreateAlertView, KoinComponent {

    /**
     * Attaches the inflated layout to this FrameLayout, and runs before the presenter is first
     * resolved, so binding.root.context is ready when the lazy inject reads it.
     */
    private val binding = IconCreateButtonAlertBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    internal val presenter: IconCreateAlertPresenter by inject { parametersOf(binding.root.context) }
    private val authRouter: AuthRouter by inject { parametersOf(context) }
    private var iconCreateAlertViewModel: IconCreateAlertViewModel? = null
    private val broadcastEventBus: BroadcastEventBus by inject()
    private var loggedInEventJob: Job? = null

    init {
        // This first access resolves the injected presenter, so it is ready before any view
        // callback can reach it.
        presenter.bindView(this)
    }

    /**
     * Sets the button content; until this runs, the Compose host shows nothing.
     */
    fun onViewShown() {
        enableAddAlert(false)
    }

    fun initIconCreateAlert(iconCreateAlertViewModel: IconCreateAlertViewModel) {
        this.iconCreateAlertViewModel = iconCreateAlertViewModel
    }

    /**
     * The click lambda reads iconCreateAlertViewModel when it fires, so a later
     * initIconCreateAlert call takes effect without setting the content again; before any call,
     * the presenter gets null.
     */
    override fun enableAddAlert(animate: Boolean) {
        binding.createAlertComposeButton.setContent {
            RETheme {
                val text = context.getString(R.string.switchSearchTypeBar_alert)
                LantevexButtons.FilledMediumButton(
                    onClick = { presenter.onCreateAlertPressed(iconCreateAlertViewModel) },
                    iconResourceId = com.zalsafen.lantevex.properties.R.drawable.icon_alarm_bell_plus,
                    text = text
                )
            }
        }
    }

    override fun showInternetError() {
    }

    override fun showLoginDialog() {
        // The subscription starts before the login screen opens, so a UserLogged event sent while
        // it is showing is not missed.
        subscribeBroadcastEvent()
        authRouter.showLogin(InitialFragmentType.BenefitsCreateAlert)
    }

    override fun showDialogToWarnNoLocationEnough() {
        // This and the next callback show the same feedback for both location failures; with no
        // listener set, they do nothing.
        listener?.showErrorNoInLocationCreatedDemandFeedback()
    }

    override fun notifyUserHasNotBeenPossibleObtainTheLocation() {
        listener?.showErrorNoInLocationCreatedDemandFeedback()
    }

    override fun showLoading() {
        listener?.showLoadingWhenDemandIsCreating()
    }

    override fun hideLoading() {
        listener?.hideLoadingWhenDemandIsCreated()
    }

    override fun showDialogToConfirmDemandLocation(demandLocation: DemandLocationViewModel) {
        // Marked not cancelable, so only the two buttons close the dialog; only the accept button
        // continues alert creation, passing the confirmed location and the current view model.
        val builder = AlertDialog.Builder(context, com.zalsafen.lantevex.baseui.R.style.alertDialog)
        // The location description is placed into the string resource, and the result is parsed as
        // HTML before it is shown.
        val confirmLocationDialogMessage = context.getString(
            R.string.demands_confirmLocationDialog_message, demandLocation.description
        )
        builder.setMessage(confirmLocationDialogMessage.fromHtmlCompat())
            .setPositiveButton(R.string.demands_confirmLocationDialog_accept) { _, _ ->
                presenter.onCreateAlertConfirmation(
                    demandLocation, iconCreateAlertViewModel
                )
            }
            .setNegativeButton(com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn2) { i, _ ->
                i.cancel()
            }
            .setCancelable(false).create()
            .show()
    }

    override fun showGenericError() {
        listener?.showErrorCreatedDemandFeedback()
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Uses the host's lifecycle, so lifecycleScope below ends its coroutines with the host; throws
     * if the context is not a LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    private fun subscribeBroadcastEvent() {
        // Each call replaces the previous collector, tied to the host's lifecycle; it calls
        // onLoggedIn on the first UserLogged event it receives and then stops.
        loggedInEventJob?.cancel()
        loggedInEventJob = lifecycleScope.launch {
            broadcastEventBus.event.collect { value ->
                when (value) {
                    is UserLogged -> {
                        presenter.onLoggedIn(iconCreateAlertViewModel)
                        cancel()
                    }
                }
            }
        }
    }

    /**
     * Receives loading and error feedback; while null, those calls are dropped.
     */
    var listener: Listener? = null

    interface Listener {
        fun showErrorNoInLocationCreatedDemandFeedback()
        fun showLoadingWhenDemandIsCreating()
        fun hideLoadingWhenDemandIsCreated()
        fun showErrorCreatedDemandFeedback()
    }
}
