/*
 * Shows a shared alert identified by a name and hash passed as intent extras, lets the user save
 * it, and reports the outcome to the caller as an activity result. onCreate sets Compose content
 * that renders the view model's state, subscribes to its side effects, and only then calls
 * onViewShown with the extras. A login side effect starts the login flow, and its result arrives
 * in onActivityResult, which either calls onUserLogged with the same extras or cancels. The close
 * button, the back button and a failed login all finish with RESULT_CANCEL.
 */
package com.fenlelia.lantevex.alerts.presentation.shared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.alerts.presentation.shared.screen.SharedAlertScreen
import com.fenlelia.lantevex.alerts.presentation.shared.viewmodel.SharedAlertSideEffect
import com.fenlelia.lantevex.alerts.presentation.shared.viewmodel.SharedAlertViewModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SharedAlertActivity : BaseActivity() {

    private val viewModel: SharedAlertViewModel by viewModel()
    /**
     * Read lazily on first access; this is null when the activity was started without this extra,
     * which getIntent always sets.
     */
    private val nameArgument by lazy { intent.getStringExtra(EXTRA_NAME) }
    private val hashArgument by lazy { intent.getStringExtra(EXTRA_HASH) }
    /**
     * The activity itself is passed as the parameter when the router is resolved.
     */
    private val authRouter: AuthRouter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getCurrentView()?.let { configureEdgeToEdge(it) }

        setContent {
            RETheme {
                val state by viewModel.state.collectAsStateWithLifecycle()
                LantevexScaffold(
                    modifier = Modifier.padding(top = topPadding),
                    uiState = state,
                    successContent = { successState ->
                        SharedAlertScreen(
                            name = successState.username,
                            filters = successState.filters,
                            onSave = viewModel::onCreateAlert,
                            onClose = { finishWithResult(RESULT_CANCEL) },
                        )
                    },
                    errorContent = {
                        ErrorViewComposeComponent(
                            errorTypeType = when (state as BaseViewModel.UiState.Error<Nothing>) {
                                BaseViewModel.UiState.Error.NetworkError -> ErrorViewType.NetworkErrorType
                                else -> ErrorViewType.GenericErrorType
                            },
                        )
                    },
                    topBar = {
                        TopBarComponent(
                            title = RawString(""),
                            onBackClick = { finishWithResult(RESULT_CANCEL) },
                            navigationIcon = {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = "",
                                )
                            },
                        )
                    }
                )
            }
        }

        // The handler is registered before onViewShown runs, so it is already in place when the
        // view model starts reacting to that call.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                SharedAlertSideEffect.OnCloseWithSuccess -> finishWithResult(RESULT_OK)
                // This path finishes without calling setResult. The caller therefore gets the
                // platform's default result rather than RESULT_OK or RESULT_CANCEL.
                SharedAlertSideEffect.OnCloseWithError -> finish()
                SharedAlertSideEffect.OnShowLogin -> {
                    // The request code ties the login result back to the LOGIN_REQUEST_CODE branch
                    // in onActivityResult.
                    authRouter.showLoginForResult(
                        requestCode = LOGIN_REQUEST_CODE,
                        initialFragmentType = InitialFragmentType.BenefitsConfigAlert
                    )
                }
            }
        }
        viewModel.onViewShown(name = nameArgument, hash = hashArgument)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOGIN_REQUEST_CODE -> {
                // 1800: result code of a successful login
                if (resultCode == 1800) {
                    // The view model is called again with the original extras, so the alert flow
                    // resumes after login without reading the intent anew.
                    viewModel.onUserLogged(name = nameArgument, hash = hashArgument)
                } else {
                    finishWithResult(RESULT_CANCEL)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun finishWithResult(code: Int) {
        // The result is set before finish so the code reaches the caller when the activity closes.
        setResult(code)
        finish()
    }

    companion object {

        private const val EXTRA_NAME = "alert_name"
        private const val EXTRA_HASH = "alert_hash"
        private const val LOGIN_REQUEST_CODE = 1009

        /**
         * Valued 10, so it is distinct from the platform's RESULT_OK and RESULT_CANCELED. Callers
         * must compare against this constant, not the platform cancel code.
         */
        const val RESULT_CANCEL = 10
        /**
         * Builds the launch intent with the same private extra keys the lazy properties read, so
         * callers never handle those keys directly.
         */
        fun getIntent(context: Context, name: String, hash: String) = Intent(context, SharedAlertActivity::class.java).apply {
            putExtra(EXTRA_NAME, name)
            putExtra(EXTRA_HASH, hash)
        }
    }
}
