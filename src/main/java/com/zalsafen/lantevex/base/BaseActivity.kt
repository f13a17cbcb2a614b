/*
 * Base activity that picks the locale, theme and screen lock before any view exists, then ties its
 * collaborators to the lifecycle. attachBaseContext runs first and may swap in a context for a
 * saved language. onCreate applies the theme, drops a breadcrumb, locks the screen and registers
 * the subclass's result callbacks. Each onStart makes sure one broadcast collector runs and
 * attaches to the current-activity holder, and onStop detaches it. Subclasses customize behavior
 * by overriding eventReceived, resultCallbacks, onConfigureTopInsets and showLogoutFeedback, and
 * by calling configureEdgeToEdge with their root view.
 */
package com.zalsafen.lantevex.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.zalsafen.lantevex.abtestingbase.feature.Android16Feature
import com.zalsafen.lantevex.account.domain.service.UnLockerService
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.utils.toDp
import com.zalsafen.lantevex.base.utils.extensions.lockScreen
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.debugdrawer.themeswitcher.ThemeSwitcher
import com.zalsafen.lantevex.language.domain.model.LanguageDomainModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.NavigationForResultObserver
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

open class BaseActivity : AppCompatActivity() {

    private val unLockerService: UnLockerService by inject { parametersOf(this) }
    private val hanselAndGretel: HanselAndGretel by inject { parametersOf(this::class.java.canonicalName) }
    private val currentActivityHolder: CurrentActivityHolder by inject()
    private val getLanguageUseCase: GetLanguageUseCase by inject()
    private val themeSwitcher: ThemeSwitcher by inject()
    private val broadcastEventBus: BroadcastEventBus by inject()
    private var broadcastJob: Job? = null
    /**
     * Resolved eagerly while the activity is being constructed, unlike the lazily injected fields
     * above, with the activity passed as a parameter.
     */
    private val navigationForResultObserver: NavigationForResultObserver =
        getKoinScope().get { parametersOf(this) }

    protected open val resultCallbacks: Map<String, (ActivityResult) -> Unit> = mapOf()
    var topPadding: Dp by mutableStateOf(0.dp)
        protected set
    protected val android16Feature: Android16Feature by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so whatever it sets is in place before the superclass
        // restores state and before subclasses inflate views.
        themeSwitcher.applyTheme(this)
        super.onCreate(savedInstanceState)
        hanselAndGretel.dropBreadcrumb()
        lockScreen(com.zalsafen.lantevex.base.R.integer.DeviceType)
        // resultCallbacks is read here rather than at construction, so a subclass override has
        // been initialized by the time it is registered.
        navigationForResultObserver.registerForResult(resultCallbacks)
    }

    //region BroadcastEvents
    private fun subscribeBroadcastEvent() {
        // onStart runs on every return to the foreground, so this check keeps a single collector.
        // The job lives in lifecycleScope until destroy, so events also arrive while the activity
        // is stopped.
        if (broadcastJob?.isActive == true) return
        broadcastJob = lifecycleScope.launch {
            // Null events are skipped, and every other event is handed to eventReceived.
            broadcastEventBus.event.collect { event ->
                event?.let { eventReceived(it) }
            }
        }
    }

    /**
     * Does nothing by default. Subclasses override it to react to events such as the CLOSE_LOGIN
     * message posted by broadcastCloseLogin.
     */
    protected open fun eventReceived(event: Any) {}

    fun broadcastCloseLogin() {
        lifecycleScope.launch {
            broadcastEventBus.postEvent(BroadcastMessages.CLOSE_LOGIN)
        }
    }
    //endregion

    override fun onStart() {
        super.onStart()
        subscribeBroadcastEvent()
        currentActivityHolder.attach(this)
    }

    override fun onStop() {
        super.onStop()
        currentActivityHolder.detach(this)
    }

    override fun attachBaseContext(baseContext: Context) {
        // attachBaseContext cannot suspend, and the context has to be chosen before the super
        // call, so the language load blocks the calling thread.
        val languageDomainModel = runBlocking { getLanguageUseCase.load() }
        // Device-derived or unknown languages keep the system context unchanged. Only a saved
        // language replaces the locale.
        when (languageDomainModel) {
            is LanguageDomainModel.FromDevice, is LanguageDomainModel.UnknownFromDevice -> {
                super.attachBaseContext(baseContext)
            }

            is LanguageDomainModel.Saved -> {
                val androidLanguage = languageDomainModel.lantevexLanguage.toLocale()
                val newBaseContext = updateResourcesLocale(baseContext, androidLanguage)
                super.attachBaseContext(newBaseContext)
            }
        }
    }

    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        // The configuration is copied, so the incoming context's own configuration is left
        // unmodified.
        val configuration: Configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun logout() {
        lifecycleScope.launch {
            // The logout callback anchors its feedback to the content view that exists at the
            // moment the callback runs.
            unLockerService.logout {
                val view = findViewById<View>(android.R.id.content)
                showLogoutFeedback(view)
            }
        }
    }

    protected open fun onConfigureTopInsets(topInsets: Int) {
        // topPadding is Compose state, so composables that read it recompose when the top inset
        // changes.
        topPadding = topInsets.toDp().dp
    }

    protected open fun showLogoutFeedback(anchorView: View) {
        Snackbar
            .make(anchorView, R.string.error_unauthorized, Snackbar.LENGTH_LONG)
            .setAction(R.string.error_unauthorized_action) { unLockerService.showLogin() }
            .setActionTextColor(anchorView.context.getColorCompat(R.color.secondary_l_1))
            .show()
    }

    protected open fun configureEdgeToEdge(view: View) {
        // Without the feature flag, the window keeps fitting system windows and no insets listener
        // is installed.
        if (android16Feature.isEnabled()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // This overwrites any existing left, top and right padding with zero and applies
                // the system-bar bottom inset as bottom padding. The top inset goes to
                // onConfigureTopInsets instead.
                v.setPadding(0, 0, 0, inset.bottom)
                onConfigureTopInsets(inset.top)
                // Returning CONSUMED stops the insets from being dispatched to the view's
                // children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    protected fun getCurrentView(): View = window.decorView.findViewById(android.R.id.content)

    protected val currentView: View?
        @JvmName("currentViewOrNull") get() = getCurrentView()

}
