/*
 * Runs the splash screen: the view model's state is drawn with Compose, and its consent side
 * effect leads either to a notification-permission request or straight to loading, both ending in
 * onLoad with the app version code. Initial and Success states draw the splash background with a
 * progress overlay that fades out once the data stops being Loading. Error states swap in an error
 * view. When the alternate theme feature is enabled and carries a non-empty variable, a Lottie
 * animation fetched through LottieLoader replaces that overlay. onViewShown is called only after
 * both the state and side-effect handlers are registered.
 */
package com.fenlelia.lantevex.splash.presentation

import android.Manifest
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalsafen.lantevex.abtestingbase.feature.MobileAlternateThemeFeature
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.getVersionCode
import com.zalsafen.lantevex.baseui.R as BaseUiR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SplashActivity : BaseActivity() {

    private val mobileAlternateThemeFeature: MobileAlternateThemeFeature by inject()
    /**
     * The activity itself is handed to the view model's Koin definition as a parameter.
     */
    private val viewModel: SplashViewModel by viewModel {
        parametersOf(this)
    }
    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. The callback ignores whether permission was granted, so
     * loading continues either way.
     */
    private val requestNotificationPermissions =
        registerForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            callback = { viewModel.onLoad(getVersionCode()) }
        )
    private val lottieLoader: LottieLoader by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BaseUiR.style.Theme_Splashscreen_NoLogo)

        // Every emitted state calls setContent again, so the whole screen is rebuilt from that
        // state.
        handleState(viewModel.state, lifecycleScope, lifecycle) { state ->
            setContent {
                RETheme {
                    when (state) {
                        BaseViewModel.UiState.Initial, is BaseViewModel.UiState.Success -> {

                            // The cast runs only when state is not Initial, which inside this
                            // branch means it is Success. For example, Success(Loading) gives true
                            // and keeps the overlay, while any other Success data gives false and
                            // fades it out.
                            val showAnimation = state is BaseViewModel.UiState.Initial ||
                                (state as BaseViewModel.UiState.Success<SplashUiState>).data is SplashUiState.Loading
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(color = RETheme.colors.colorPrimary),
                                contentAlignment = Alignment.TopStart
                            )
                            {
                                Image(
                                    painter = painterResource(id = R.drawable.splash_background),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )

                                when {
                                    // The feature's variable is used as the Lottie source. A null
                                    // is turned into an empty string, which falls back to the
                                    // default overlay.
                                    mobileAlternateThemeFeature.isEnabled -> {
                                        val lottieUrl = mobileAlternateThemeFeature.variable ?: ""
                                        when {
                                            lottieUrl.isNotEmpty() -> {
                                                // This path does not use showAnimation, so the
                                                // animation keeps looping under LottieFromUrl's
                                                // defaults after loading finishes.
                                                LottieFromUrl(
                                                    url = lottieUrl,
                                                    modifier = Modifier
                                                        .align(Alignment.Center)
                                                        .fillMaxSize()
                                                        .padding(32.dp),
                                                    loader = lottieLoader
                                                )
                                            }

                                            else -> DefaultBackground(showAnimation)
                                        }
                                    }

                                    else -> {
                                        DefaultBackground(showAnimation)

                                    }
                                }

                            }
                        }
                        is BaseViewModel.UiState.Error ->
                            ErrorViewComposeComponent(
                                errorTypeType =
                                if (state == BaseViewModel.UiState.Error.NetworkError)
                                    ErrorViewType.NetworkErrorType
                                else
                                    ErrorViewType.GenericErrorType
                            )
                    }
                }
            }
        }

        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                SplashSideEffect.ConsentsAnswered -> onConsentsAnswered()
            }
        }

        viewModel.onViewShown()
    }

    /**
     * Loads animation JSON for url off the main thread, then parses and plays it. Nothing is drawn
     * while the JSON is still null, including when the loader returns null. A new url restarts the
     * load because produceState is keyed on it.
     */
    @Composable
    fun LottieFromUrl(
        url: String,
        modifier: Modifier = Modifier,
        iterations: Int = LottieConstants.IterateForever,
        autoPlay: Boolean = true,
        loader: LottieLoader
    ) {
        val context = LocalContext.current
        val json by produceState<String?>(initialValue = null, key1 = url) {
            // Switching to Dispatchers.IO keeps the load off the composition thread.
            value = withContext(Dispatchers.IO) {
                loader.loadJsonFromLocal(context, url)
            }
        }
        json?.let {
            // Keyed by the JSON text, so the same string is not parsed again on recomposition.
            val composition by rememberLottieComposition(LottieCompositionSpec.JsonString(it))
            // Defaults of IterateForever and autoPlay true make the animation loop for as long as
            // it stays in composition.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = iterations,
                isPlaying = autoPlay
            )
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = modifier
            )
        }
    }

    @Composable
    private fun BoxScope.DefaultBackground(showAnimation: Boolean) {
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = showAnimation,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Image(
                modifier = Modifier.Companion.fillMaxSize(),

                painter = painterResource(id = R.drawable.splash_background),
                contentDescription = null,
                contentScale = ContentScale.Companion.FillWidth
            )
            ProgressBarComponent(modifier = Modifier.Companion.align(Alignment.Companion.Center))
        }
    }

    /**
     * Exactly one of the two branches leads to onLoad: directly, or through the permission
     * callback once the user answers.
     */
    private fun onConsentsAnswered() {
        // The view model decides whether the POST_NOTIFICATIONS prompt is shown.
        if (viewModel.shouldRequestNotificationPermissions()) {
            requestNotificationPermissions.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            viewModel.onLoad(getVersionCode())
        }
    }
}
