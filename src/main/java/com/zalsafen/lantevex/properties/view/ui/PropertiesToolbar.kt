/*
 * Connects a host activity to PropertiesToolbarViewModel. Toolbar calls go straight to the view
 * model, and the side effects it emits come back through the init collector, which turns them into
 * PropertiesToolbarNavigator calls. Both collaborators come from Koin with the activity as
 * parameter, and that activity also serves lifecycle and logout.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesToolbarSideEffect
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesToolbarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PropertiesToolbar(
    private val context: ComponentActivity
) : BasePresenter.View, KoinComponent {

    /**
     * Koin's viewModel delegate is lazy, but the init block reads it, so the view model is bound
     * to the activity as soon as the toolbar is built.
     */
    private val viewModel by context.viewModel<PropertiesToolbarViewModel> {
        parametersOf(context)
    }

    /**
     * This is resolved lazily, so the navigator is first created when the first side effect
     * arrives.
     */
    private val navigator by inject<PropertiesToolbarNavigator> {
        parametersOf(context)
    }

    init {
        viewModel.sideEffect.handleSideEffect(context.lifecycleScope, context) { sideEffect ->
            when (sideEffect) {
                PropertiesToolbarSideEffect.NavToPropertiesList ->
                    navigator.goToPropertiesList()
                PropertiesToolbarSideEffect.NavToMap ->
                    navigator.goToMap()
                is PropertiesToolbarSideEffect.NavToSuggest ->
                    navigator.openSuggest(sideEffect.origin)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = context.lifecycle

    /**
     * The activity passed in must be a BaseActivity, or this cast throws.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Errors are only logged, and no message is shown to the user.
     */
    override fun showGenericError() {
        Timber.w("Error show List Menu notification filters icon")
    }

    override fun showInternetError() {
        Timber.w("Internet error show List Menu notification filters icon")
    }

    fun openSuggest(origin: SuggestArguments.SuggestOrigin) {
        viewModel.onOpenSuggest(origin)
    }

    fun onChangeModeClicked(currentMode: CurrentMode) {
        viewModel.onChangeModeClicked(currentMode)
    }

    enum class CurrentMode {
        PROPERTIES_LIST, MAP
    }
}
