/*
 * Shows device, app and session details as an HTML-tagged string, and offers a language picker, a
 * clear-cache action and back navigation. The view model drives the screen in two ways: its state
 * flow feeds LantevexScaffold, and its side-effect flow calls the render functions below. Those
 * functions write into three Compose mutable states that the screen reads during composition.
 * onCreate sets the content first and only then asks the view model to render, so both flows have
 * consumers when the view model first runs.
 */
package com.pelvoria.lantevex.v5.systeminformation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.pelvoria.lantevex.v5.systeminformation.R
import com.pelvoria.lantevex.v5.systeminformation.view.screens.SystemInformationScreen
import com.pelvoria.lantevex.v5.systeminformation.viewmodel.SystemInformationSideEffect
import com.pelvoria.lantevex.v5.systeminformation.viewmodel.SystemInformationState
import com.pelvoria.lantevex.v5.systeminformation.viewmodel.SystemInformationViewModel
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.getAppName
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.systembase.domain.model.SystemInformationDomainModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SystemInformationActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin on first access, with the activity passed as a constructor
     * parameter.
     */
    private val viewModel: SystemInformationViewModel by inject { parametersOf(this) }

    private val systemInfo = mutableStateOf("")
    /**
     * Stays the initially selected language until an InitLanguage side effect replaces it.
     */
    private val selectedLanguage = mutableStateOf("Español")
    private val languagesList = mutableStateOf(listOf<String>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RETheme {
                val state by viewModel.state.collectAsStateWithLifecycle()

                // The Unit key starts the collector once when this composition is entered, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    // Runs in the activity's lifecycleScope, so collection is bound to the
                    // activity and suspends while it is below STARTED.
                    lifecycleScope.launchWhenStarted {
                        viewModel.sideEffect.collect {
                            when (it) {
                                is SystemInformationSideEffect.ShowSystemInfo -> renderSystemInformation(
                                    it.systemInfo
                                )
                                is SystemInformationSideEffect.InitLanguage -> initValueLanguageSpinner(
                                    it.language
                                )
                                is SystemInformationSideEffect.ShowGenericError -> showGenericError()
                            }
                        }
                    }
                }

                LantevexScaffold(
                    modifier = Modifier
                        .padding(top = topPadding),
                    uiState = state,
                    successContent = { data ->
                        with(data) {
                            // Only the Loaded state renders the screen; other success data leaves
                            // the content empty.
                            if (this is SystemInformationState.Loaded) {
                                // Inside with(data), the name resolves to the Loaded state's list
                                // because that receiver is innermost. This copies the state's list
                                // into the activity's own state during composition.
                                renderLanguagesSpinner(languagesList)

                                SystemInformationScreen(
                                    title = getAppName(),
                                    systemInfo = systemInfo.value,
                                    onClearCacheClick = {
                                        viewModel.clearCache()
                                    },

                                    languages = this@SystemInformationActivity.languagesList.value,
                                    selectedLanguage = selectedLanguage,
                                    onLanguageSelected = { selectedLanguage ->
                                        viewModel.saveLanguage(
                                            this@SystemInformationActivity.languagesList.value.first { it == selectedLanguage }
                                        )
                                    },
                                    onNavigationIconClick = {
                                        finish()
                                    }
                                )
                            }
                        }
                    },
                    errorContent = {}
                )
            }
        }

        currentView?.let {
            configureEdgeToEdge(it)
        }

        renderView()
    }

    private fun renderView() {
        viewModel.renderView()
    }

    /**
     * Builds eight labelled blocks in a fixed order and hands the joined string to the screen
     * state.
     */
    fun renderSystemInformation(systemInformation: SystemInformationDomainModel) {
        val deviceModel = applyFeatureFormat(
            getString(R.string.deviceModel),
            systemInformation.deviceModel
        )
        val androidVersion = applyFeatureFormat(
            getString(R.string.androidVersion),
            systemInformation.androidVersion
        )
        val kernelVersion = applyFeatureFormat(
            getString(R.string.kernelVersion),
            systemInformation.kernelVersion
        )
        val applicationVersion = applyFeatureFormat(
            getString(R.string.versionApplication),
            systemInformation.applicationVersion
        )
        val deviceToken = applyFeatureFormat(
            getString(R.string.deviceToken),
            systemInformation.deviceToken
        )
        val deviceId = applyFeatureFormat(
            getString(R.string.deviceId),
            systemInformation.deviceId
        )
        val userId = applyFeatureFormat(
            getString(R.string.userId),
            systemInformation.userId
        )
        val authToken = applyFeatureFormat(
            getString(R.string.authToken),
            systemInformation.authToken
        )
        // Plain concatenation with no separator, because each block already starts and ends with a
        // line break.
        val information =
            deviceModel + androidVersion + kernelVersion + applicationVersion + deviceToken + deviceId + userId + authToken

        renderInformation(information)
    }

    private fun applyFeatureFormat(featureText: String, featureValue: String): String {
        // For example, ("Model", "X1") yields "<br /><b>Model</b><br />X1<br />", a bold label on
        // one line with its value on the next. The value is inserted as given.
        return "<br />" +
                "<b>" + featureText + "</b>" +
                "<br />" + featureValue +
                "<br />"
    }

    private fun renderInformation(information: String) {
        // Writing the mutable state recomposes the screen, which reads systemInfo.value.
        systemInfo.value = information
    }

    fun renderLanguagesSpinner(languages: List<String>) {
        languagesList.value = languages
    }

    fun initValueLanguageSpinner(position: String) {
        // Stores the given string directly as the selected language, whatever the parameter name
        // suggests.
        selectedLanguage.value = position
    }

    fun showGenericError() {
        // Shows the generic error title string from the base UI module as a toast. The scaffold's
        // errorContent is empty, so this toast is the only error feedback shown here.
        toast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
    }

    companion object {
        /**
         * Gives callers an explicit intent that opens this screen from any context.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, SystemInformationActivity::class.java)
        }
    }
}
