/*
 * A Material button that discards a property when tapped and reports the outcome to the user. A
 * tap sends uiModel to the Koin-injected view model. While the view is attached, the view model's
 * state flow and side-effect flow are collected on a main-thread scope. Each result becomes a
 * toast, a logout or a call to onPropertyDiscarded. Collection stops on detach and starts again on
 * the next attach.
 */
package com.zalsafen.lantevex.discard.add.view

import android.content.Context
import android.util.AttributeSet
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class DiscardIconViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Must be assigned before the first click, because discardPropertyClick reads it and reading
     * an unassigned lateinit throws.
     */
    lateinit var uiModel: DiscardIconUiModel

    /**
     * Resolved lazily through Koin, with this view's context passed as the parameter.
     */
    private val viewModel: DiscardIconViewModel by inject { parametersOf(context) }
    /**
     * MainScope runs on the main dispatcher with a SupervisorJob. Only its children are cancelled
     * on detach, so the scope stays usable after a later attach.
     */
    private val scope: CoroutineScope = MainScope()

    var onPropertyDiscarded: Listener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collectors start on every attach. The cancelChildren call on detach keeps repeated
        // attaches from stacking duplicate collectors.
        observeState()
        observeSideEffects()
        // Layout-editor previews skip the click wiring.
        if (!isInEditMode) {
            // Debounced click: the button stays disabled for 300 ms after each click
            setOnClickListener {
                // A click that arrives while the button is disabled is dropped, so one burst of
                // taps sends only one discard request.
                if (isEnabled) {
                    isEnabled = false
                    postDelayed({ isEnabled = true }, 300)
                    discardPropertyClick()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    private fun observeState() {
        scope.launch {
            // Only error states trigger a reaction here. Every other state falls through to else
            // and is ignored.
            viewModel.state.collect { state ->
                when (state) {
                    is BaseViewModel.UiState.Error.CustomError,
                    BaseViewModel.UiState.Error.GenericError,
                        -> {
                        showGenericError()
                    }
                    BaseViewModel.UiState.Error.NetworkError -> {
                        showInternetError()
                    }
                    BaseViewModel.UiState.Error.UnauthorizedError -> {
                        // An unauthorized error ends the session through the hosting activity.
                        logout()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun observeSideEffects() {
        scope.launch {
            // Success notifies the listener. Failed and GenericError show the same discard-error
            // toast. Retry shows the connection-failure toast.
            viewModel.sideEffect.collect { effect ->
                when (effect) {
                    is DiscardIconSideEffect.Success -> discardOk()
                    is DiscardIconSideEffect.Failed -> discardError()
                    is DiscardIconSideEffect.GenericError -> showGenericError()
                    is DiscardIconSideEffect.Retry -> showInternetError()
                }
            }
        }
    }

    fun discardPropertyClick() {
        viewModel.discardProperty(uiModel)
    }

    private fun discardOk() {
        // Does nothing when no listener is set.
        onPropertyDiscarded?.onPropertyDiscarded()
    }

    private fun discardError() {
        context.longToast(R.string.discarded_properties_add_error)
        Timber.w("Error discard the property")
    }

    private fun showGenericError() {
        // Reuses the discard-error toast and warning log, so generic errors look the same as
        // failed discards.
        discardError()
    }

    private fun showInternetError() {
        context.longToast(R.string.connectionInternetFailedTitle)
    }

    private fun logout() {
        (context as BaseActivity).logout()
    }

    interface Listener {
        fun onPropertyDiscarded()
    }
}
