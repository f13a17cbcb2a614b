/*
 * Shows the screen that confirms an ad was inserted. The launching intent carries the ad id and,
 * optionally, a message and a configuration, which are passed to the view model on creation. The
 * screen then draws whatever the view model's state and side-effect flows emit. RenderData state
 * draws optional banners, a title and the property card, and ShowLoading draws a loading
 * indicator. Side effects either show an error view or finish the activity. The close icon and the
 * system back button both call onClosePressed, so the view model decides when to close by emitting
 * Close.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.properties.ui.components.LantevexMyPropertyCard
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.ErrorUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.view.adconfirmation.arguments.AdImprovementsArguments
import com.zalsafen.lantevex.propertyCard.view.model.HintWarning
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesListHintUiModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AdInsertionConfirmationActivity : BaseActivity() {

    /**
     * Read from the extra under ARG_AD_ID; getIntent always puts this extra.
     */
    private val adId by StringExtraDelegate(ARG_AD_ID)

    /**
     * parametersOf(this) hands the activity itself to the Koin definition that builds the view
     * model.
     */
    private val viewModel by viewModel<AdInsertionConfirmationViewModel> { parametersOf(this) }

    /**
     * Null when getIntent got null improvements; a null message means the info banner in
     * RenderData is not drawn.
     */
    private val message: String? by lazy { intent.getStringExtra(ARG_MESSAGE) }

    /**
     * Sent to onViewShown and onEditAdPressed as is, including when it is null.
     */
    private val configuration: String? by lazy { intent.getStringExtra(ARG_CONFIGURATION) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RETheme {
                val state by viewModel.state.collectAsStateWithLifecycle()
                // The null initial value means nothing is handled until the first emission.
                // Because this is collected as state, the latest side effect is kept and handled
                // again on every recomposition until a newer one arrives.
                val sideEffect by viewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)

                // errorContent is empty, so an error uiState draws nothing here; visible errors
                // come only from side effects.
                LantevexScaffold(
                    modifier = Modifier
                        .padding(top = topPadding),
                    uiState = state,
                    successContent = { data ->
                        when (data) {
                            is AdInsertionConfirmationState.RenderData -> RenderData(data.myPropertyUiModel, data.bannerMessage)
                            is AdInsertionConfirmationState.ShowLoading -> LantevexLoading()
                        }
                    },
                    errorContent = {},
                    topBar = {
                        TopBarComponent(
                            title = RawString(""),
                            navigationIcon = {
                                IconButton(
                                    onClick = { viewModel.onClosePressed() },
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_cross_line),
                                        contentDescription = null,
                                    )
                                }
                            }
                        )
                    }
                )

                sideEffect?.let {
                    when (it) {
                        AdInsertionConfirmationSideEffects.GenericError -> ShowGenericError()
                        // finish() is called from inside the composition when the Close side
                        // effect is collected.
                        AdInsertionConfirmationSideEffects.Close -> finish()
                        AdInsertionConfirmationSideEffects.PropertyNotFoundError -> ShowPropertyNotFoundError()
                    }
                }
            }
        }

        currentView?.let { configureEdgeToEdge(it) }

        // Called on every onCreate, so it runs again when the activity is recreated, for example
        // after a configuration change.
        viewModel.onViewShown(adId, configuration)

        // Back presses go to the view model instead of finishing directly, matching the close
        // icon, so closing always goes through the Close side effect.
        addBackPressedCallback {
            viewModel.onClosePressed()
        }
    }

    @Composable
    fun RenderData(myPropertyUiModel: MyPropertyUiModel, hint: PropertiesListHintUiModel?) {
        // The banner appears only when the message extra was set, which happens only if getIntent
        // received non-null improvements.
        message?.let {
            // The banner receives this remembered MutableState, so any visibility change it makes
            // survives recomposition.
            val desc = remember { mutableStateOf(true) }

            LantevexBanner(
                visible = desc,
                bannerType = BannerType.topInfo,
                content = {
                    Text(
                        text = it,
                        color = RETheme.colors.colorOnInfoContainer,
                        style = RETheme.typography.smallSubhead
                    )
                },
                trailingContent = {
                    LantevexButtons.FlatMediumButton(
                        onClick = { viewModel.onEditAdPressed(adId, configuration) },
                        text = stringResource(R.string.go_to_edition),
                    )
                },
            )
        }

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null hint draws no second banner; the title and card are still shown.
            hint?.let {
                val desc = remember { mutableStateOf(true) }
                // HintWarning selects the warning banner and alert text color; every other hint
                // type gets the success banner and success text color.
                val bannerType = when (it) {
                    is HintWarning -> BannerType.topWarning
                    else -> BannerType.topSuccess
                }

                LantevexBanner(
                    visible = desc,
                    bannerType = bannerType,
                    content = {
                        val text = it.message.parseBold()
                        val color = when (it) {
                            is HintWarning -> RETheme.colors.colorOnAlertContainer
                            else -> RETheme.colors.colorOnSuccessContainer
                        }
                        Text(
                            text = text,
                            color = color,
                            style = RETheme.typography.smallSubhead
                        )
                    },
                )
            }

            Text(
                text = stringResource(R.string.ad_confirmation_title),
                modifier = Modifier.padding(vertical = 16.dp),
                style = RETheme.typography.title2
            )

            // cardUiModel is force-unwrapped, so RenderData must carry a model with a non-null
            // card or composition throws. Tapping the card sends the property's key presentation
            // model to the view model.
            LantevexMyPropertyCard(
                uiModel = myPropertyUiModel.cardUiModel!!,
                onClick = {
                    viewModel.onAdPressed(myPropertyUiModel.property.propertyKeyPresentationModel)
                }
            )
        }
    }

    @Composable
    fun ShowPropertyNotFoundError() {
        ShowErrorViews(
            iconId = com.zalsafen.lantevex.baseui.R.drawable.illustration_error,
            title = com.zalsafen.lantevex.baseui.R.string.error_generic_title,
            description = com.zalsafen.lantevex.baseui.R.string.error_generic_description,
        )
    }

    @Composable
    fun ShowGenericError() {
        ShowErrorViews(
            iconId = com.zalsafen.lantevex.baseui.R.drawable.illustration_error,
            title = com.zalsafen.lantevex.baseui.R.string.error_generic_title,
            description = com.zalsafen.lantevex.baseui.R.string.error_generic_description,
        )
    }

    @Composable
    private fun ShowErrorViews(
        @DrawableRes iconId: Int,
        @StringRes title: Int,
        @StringRes description: Int
    ) {
        ErrorViewComposeComponent(
            model = ErrorUiModel(
                illustration = iconId,
                title = title,
                description = description
            ),
        )
    }

    companion object {
        private const val ARG_AD_ID = "adId"
        private const val ARG_MESSAGE = "adMessage"
        private const val ARG_CONFIGURATION = "adMessageConfiguration"

        @JvmStatic
        fun getIntent(context: Context, adId: String, improvements: AdImprovementsArguments?): Intent {
            return Intent(context, AdInsertionConfirmationActivity::class.java).apply {
                putExtra(ARG_AD_ID, adId)

                // When improvements is null, neither extra is put, so the lazy message and
                // configuration properties read null.
                improvements?.let {
                    putExtra(ARG_MESSAGE, it.message)
                    putExtra(ARG_CONFIGURATION, it.configuration)
                }
            }
        }
    }
}
