/*
 * A floating create-alert button view that hands presses to an injected presenter and implements
 * the view interface that presenter calls back. The presenter is bound during construction. The
 * host then calls initIconCreateAlert to supply the model, and onViewShown to wire the button's
 * click handling, which is attached only in enableAddAlert. Loading and error callbacks are
 * forwarded to the optional Listener. Location confirmation is shown here as a dialog. Login goes
 * through the router, with a bus subscription that resumes creation once the user logs in.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.demands.view.IconCreateAlertView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.demands.view.presenter.IconCreateAlertPresenter
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.properties.databinding.IconCreateAlertBinding
import com.zalsafen.lantevex.properties.view.ui.ExtendedFabCollapsingAnimationScrollListener
import com.zalsafen.lantevex.user.domain.model.UserLogged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class IconCreateAlertComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IconCreateAlertView, KoinComponent {

    /**
     * Callbacks to the host. Both location-failure paths in this view report through
     * showErrorNoInLocationCreatedDemandFeedback, so the host receives the same call for either
     * case.
     */
    interface Listener {
        fun showLoadingWhenDemandIsCreating()
        fun hideLoadingWhenDemandIsCreated()
        fun showErrorCreatedDemandFeedback()
        fun showErrorNoInLocationCreatedDemandFeedback()
    }

    /**
     * The two-argument inflate attaches the inflated views directly to this FrameLayout.
     */
    private val binding = IconCreateAlertBinding.inflate(LayoutInflater.from(context), this)
    private val authRouter: AuthRouter by inject { parametersOf(context) }
    /**
     * Stays null until initIconCreateAlert is called; every presenter call passes it as it stands,
     * null included.
     */
    private var iconCreateAlertViewModel: IconCreateAlertViewModel? = null
    /**
     * Keeps the current login collector so that a new subscription, or the collector itself, can
     * cancel it.
     */
    private var loginEventJob: Job? = null
    var listener: Listener? = null

    @VisibleForTesting
    internal val presenter: IconCreateAlertPresenter by inject { parametersOf(binding.root.context) }
    private val broadcastEventBus: BroadcastEventBus by inject()

    init {
        // Because binding happens in the constructor, the presenter can call back into this view
        // before a model or listener has been set.
        presenter.bindView(this)
    }

    fun onViewShown(animate: Boolean) {
        enableAddAlert(animate)
    }

    fun initIconCreateAlert(iconCreateAlertViewModel: IconCreateAlertViewModel) {
        this.iconCreateAlertViewModel = iconCreateAlertViewModel
    }

    /**
     * Each call replaces the click listener rather than adding another. With animate set, the bell
     * animation icon is installed at once and started one second later on the main thread. The
     * cast requires that resource to be an AnimationDrawable.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun enableAddAlert(animate: Boolean) {
        binding.createAlertButton.isEnabled = true
        val createAlertButton: View = binding.createAlertButton
        // Debounced click: the button is disabled for 300 ms after each press
        createAlertButton.setOnClickListener {
            // isEnabled doubles as the debounce flag: a second tap within the 300 ms window sees
            // false and is ignored.
            if (createAlertButton.isEnabled) {
                createAlertButton.isEnabled = false
                createAlertButton.postDelayed({ createAlertButton.isEnabled = true }, 300L)
                presenter.onCreateAlertPressed(iconCreateAlertViewModel)
            }
        }

        if (animate) {
            val drawable =
                AppCompatResources.getDrawable(
                    context,
                    com.zalsafen.lantevex.properties.R.drawable.icon_alarm_bell_anim
                )
            binding.createAlertButton.icon = drawable

            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                (drawable as AnimationDrawable).start()
            }
        }
    }

    fun disableAddAlert() {
        binding.createAlertButton.isEnabled = false
    }

    /**
     * Each call adds another scroll listener, so attaching the same list twice registers two
     * listeners.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(ExtendedFabCollapsingAnimationScrollListener(binding.createAlertButton, recyclerView))
    }

    override fun showLoginDialog() {
        // The subscription starts before the login screen opens so a later UserLogged event
        // resumes alert creation. Each call replaces the previous collector.
        subscribeBroadcastEvent()
        authRouter.showLogin(InitialFragmentType.BenefitsCreateAlert)
    }

    override fun showDialogToWarnNoLocationEnough() {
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

    /**
     * The location description is inserted into the string resource, and the result is parsed as
     * HTML. Only the accept button continues creation, with the shown location and the current
     * model. Cancel just closes the dialog. Back presses and outside taps cannot dismiss it.
     */
    override fun showDialogToConfirmDemandLocation(demandLocation: DemandLocationViewModel) {
        val builder = AlertDialog.Builder(context, com.zalsafen.lantevex.baseui.R.style.alertDialog)
        val message =
            context.getString(
                com.zalsafen.lantevex.properties.R.string.demands_confirmLocationDialog_message,
                demandLocation.description
            )
        builder.setMessage(message.fromHtmlCompat())
            .setPositiveButton(
                com.zalsafen.lantevex.properties.R.string.demands_confirmLocationDialog_accept
            ) { _, _ ->
                presenter.onCreateAlertConfirmation(demandLocation, iconCreateAlertViewModel)
            }
            .setNegativeButton(com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn2) { dialog, _ ->
                dialog.cancel()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showGenericError() {
        listener?.showErrorCreatedDemandFeedback()
    }

    /**
     * Internet errors give no feedback from this view.
     */
    override fun showInternetError() {}

    /**
     * Requires the hosting context to be a BaseActivity; any other context makes the cast throw.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * lifecycleScope in subscribeBroadcastEvent reads this lifecycle, so the host's lifecycle
     * bounds the collector. The cast throws if the context is not a LifecycleOwner.
     */
    override fun getLifecycle(): Lifecycle = (context as LifecycleOwner).lifecycle

    private fun subscribeBroadcastEvent() {
        // The collector runs until the first login event or until the host lifecycle is destroyed.
        loginEventJob?.cancel()
        loginEventJob = lifecycleScope
            .launch {
                broadcastEventBus.event.collect {
                    // Events of other types are ignored and collection continues.
                    if (it is UserLogged) {
                        // The model is read when the event arrives, so a model set while the login
                        // screen was open is the one passed.
                        presenter.onLoggedIn(iconCreateAlertViewModel)
                        loginEventJob?.cancel()
                    }
                }
            }
    }
}
