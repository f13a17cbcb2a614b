/*
 * Renders the "my properties" screen in Compose. MyPropertiesScreen passes the view-model UiState
 * to LantevexScaffold, which draws the success content, an empty error slot and the top bar. On
 * success, an Empty state shows a no-results panel with publish and valuation buttons. A
 * MyProperties state shows a lazy list: a counter header, one card per property, then the
 * insurance promo and the publish, help and valuation blocks. Card actions go to
 * MyPropertyCardBaseDelegate by list index, and all other actions go through
 * MyPropertiesActionsListener.
 */
package com.zalsafen.lantevex.myproperties.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.NoResultsComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.NoResultsUiModel
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.view.components.ServiceComponent
import com.zalsafen.lantevex.myproperties.view.model.ServiceUiModel
import com.zalsafen.lantevex.myproperties.view.ui.component.InsurancePromoComponent
import com.zalsafen.lantevex.myproperties.view.viewmodel.MyPropertiesState
import com.zalsafen.lantevex.propertyCard.view.MyPropertyCardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.fotocasaui.R as LantevexUiR

/**
 * Listener whose four callbacks all return Unit and have no side effects.
 */
private val myPropertiesActionsListenerNoOp =
  object : MyPropertiesActionsListener {
    override fun onNeedUserSupportPressed() = Unit
    override fun onNavigateUpPressed() = Unit
    override fun onOnlineValuationPressed() = Unit
    override fun onPublishAdPressed(clickSource: EventPta.OpenClickSource) = Unit
  }



/**
 * Screen entry point. The default isEnabled of false hides card statistics unless the caller
 * enables them, and onInsurancePromoClicked reaches only the promo item of the non-empty list.
 */
@Composable
fun MyPropertiesScreen(
    state: BaseViewModel.UiState<Nothing, MyPropertiesState>,
    myPropertiesCardBaseDelegate: MyPropertyCardBaseDelegate,
    myPropertiesActionsListener: MyPropertiesActionsListener,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    onInsurancePromoClicked: () -> Unit
) {
    // Held in remembered state so the topBar lambda reads the same flag across recompositions. It
    // starts as true and is set to true again whenever the success content composes.
    val showTopBarState = remember { mutableStateOf(true) }
    var showTopBar by showTopBarState
    LantevexScaffold(
        modifier = modifier,
        uiState = state,
        errorContent = {},
        successContent = {
            showTopBar = true
            with(state as BaseViewModel.UiState.Success<MyPropertiesState>) {
                // The when has no else branch, so it covers both kinds of MyPropertiesState. Empty
                // is matched by equality, and MyProperties by type check, which smart-casts data
                // so that data.properties is available.
                when (val data: MyPropertiesState = state.data) {
                    MyPropertiesState.Empty -> {
                        // The empty panel reports its publish tap with the MyAdsEmpty click
                        // source, while the list's publish block uses MyAds, so the two entry
                        // points are reported apart.
                        EmptyState(
                            onOnlineValuationPressed = {
                                myPropertiesActionsListener.onOnlineValuationPressed()
                            },
                            onPublishAdPressed = {
                                myPropertiesActionsListener.onPublishAdPressed(EventPta.OpenClickSource.MyAdsEmpty)
                            }
                        )
                    }

                    is MyPropertiesState.MyProperties -> {
                        PropertyList(
                            properties = data.properties,
                            myPropertiesCardBaseDelegate = myPropertiesCardBaseDelegate,
                            myPropertiesActionsListener = myPropertiesActionsListener,
                            isEnabled = isEnabled,
                            onInsurancePromoClicked = onInsurancePromoClicked
                        )
                    }
                }
            }
        },
        topBar = {
            if (showTopBar) {
                // The title string resource is wrapped in RawString for TopBarComponent, and the
                // back arrow calls onNavigateUpPressed.
                TopBarComponent(
                    title = RawString(stringResource(id = R.string.my_properties_tittle)),
                    elevation = 2.dp,
                    onBackClick = { myPropertiesActionsListener.onNavigateUpPressed() }
                )
            }
        }
    )
}

/**
 * Builds the scrolling list for a non-empty result. Each card's edit, remove and open actions pass
 * its position in properties to the delegate, so the delegate must resolve properties by that same
 * index and order.
 */
@Composable
fun PropertyList(
    properties: List<MyPropertyUiModel>,
    myPropertiesCardBaseDelegate: MyPropertyCardBaseDelegate,
    myPropertiesActionsListener: MyPropertiesActionsListener,
    isEnabled: Boolean,
    onInsurancePromoClicked: () -> Unit
) {
    Box(modifier = Modifier.background(RETheme.colors.colorBackground)) {
        LazyColumn(
            modifier = Modifier
                .testTag("my_properties_items")
                .padding(horizontal = 16.dp)
        ) {
            // getQuantityString picks the plural form from properties.size and also formats that
            // size into the text. For example, in English, 1 selects the "one" form showing 1, and
            // 3 selects the "other" form showing 3.
            item {
                Text(
                    text = LocalContext.current.resources.getQuantityString(
                        R.plurals.my_properties_header_ads_counter,
                        properties.size,
                        properties.size
                    ),
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 8.dp),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title2
                )
            }
            // Emits one lazy item per property. The captured index is what the edit, remove and
            // click callbacks send back.
            properties.forEachIndexed { index, property ->

                item {
                    // The divider is drawn under every card but the last. With 3 properties,
                    // indices 0 and 1 get one and index 2 (lastIndex) does not. Statistics show
                    // only when isEnabled is true.
                    MyPropertyCardComposeContent(
                        myPropertyUiModel = property,
                        onClickEdit = { myPropertiesCardBaseDelegate.onEditPressed(index) },
                        onClickRemove = { myPropertiesCardBaseDelegate.onRemovePressed(index) },
                        onClickProperty = { myPropertiesCardBaseDelegate.onPropertyClick(index) },
                        onClickNeedUserSupport = { myPropertiesActionsListener.onNeedUserSupportPressed() },
                        showStatistics = isEnabled,
                        showDivider = index != properties.lastIndex
                    )
                }
            }
            // After the cards come four fixed items in this order: insurance promo, publish
            // another ad, need help and valuation.
            item {
                InsurancePromoComponent(onInsurancePromoClicked)
            }
            // Publish taps from the list are reported with the MyAds click source.
            item {
                PublishAnotherAdBlock(
                    modifier = Modifier,
                    onPublishAdPressed = { myPropertiesActionsListener.onPublishAdPressed(EventPta.OpenClickSource.MyAds) }
                )
            }
            // Uses the same onNeedUserSupportPressed callback as each card's support action.
            item {
                NeedHelpBlock(
                    modifier = Modifier,
                    onButtonPressed = { myPropertiesActionsListener.onNeedUserSupportPressed() }
                )
            }
            item {
                AssessmentBlock(
                    modifier = Modifier,
                    onButtonPressed = { myPropertiesActionsListener.onOnlineValuationPressed() }
                )
            }
        }
    }
}

/**
 * Service block for online valuation. It is the only block that passes an icon to ServiceUiModel,
 * and it ends with a divider.
 */
@Composable
fun AssessmentBlock(
    modifier: Modifier,
    onButtonPressed: () -> Unit
) {
    // The padding is added to the caller's modifier. The block's bottom spacing comes from the
    // 24dp under the ServiceComponent, before the divider.
    Column(modifier = modifier.padding(top = 16.dp)) {
        val serviceModel = ServiceUiModel(
            icon = R.drawable.ic_valuation,
            title = stringResource(R.string.my_properties_assessment_title),
            body = stringResource(R.string.my_properties_assessment_body),
            buttonText = stringResource(R.string.my_properties_assessment_button)
        )

        ServiceComponent(serviceModel, { onButtonPressed() }, Modifier.padding(bottom = 24.dp))
        Divider(color = RETheme.colors.colorOutline)
    }
}

/**
 * Service block for user support. ServiceUiModel is built without an icon argument, and the column
 * is padded 16dp above and below.
 */
@Composable
fun NeedHelpBlock(
    modifier: Modifier,
    onButtonPressed: () -> Unit
) {
    Column(modifier = modifier.padding(top = 16.dp, bottom = 16.dp)) {
        val serviceModel = ServiceUiModel(
            title = stringResource(R.string.my_properties_need_help_title),
            body = stringResource(R.string.my_properties_need_help_body),
            buttonText = stringResource(R.string.my_properties_need_help_button)
        )

        ServiceComponent(serviceModel, { onButtonPressed() }, Modifier.padding(bottom = 24.dp))

        Divider(color = RETheme.colors.colorOutline)
    }
}

/**
 * Prompt to publish another ad: a title, a body text, a full-width button and a closing divider.
 */
@Composable
fun PublishAnotherAdBlock(
    modifier: Modifier = Modifier,
    onPublishAdPressed: () -> Unit
) {
    Column(modifier = modifier.padding(top = 16.dp)) {
        // ProvideTextStyle sets the style for the Text inside it, so Text needs no style argument.
        ProvideTextStyle(value = RETheme.typography.title3) {
            Text(
                text = stringResource(R.string.publish_other_ad)
            )
        }

        ProvideTextStyle(value = RETheme.typography.body) {
            Text(text = stringResource(R.string.my_properties_message_other_ad))
        }
        // The button fills the width and leaves 24dp below it before the divider.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            onClick = { onPublishAdPressed() },
            text = stringResource(id = R.string.my_properties_publish_other_ad)
        )
        Divider(color = RETheme.colors.colorOutline)
    }
}

/**
 * Panel shown when the user has no properties.
 */
@Composable
private fun EmptyState(
    modifier: Modifier = Modifier,
    onOnlineValuationPressed: () -> Unit,
    onPublishAdPressed: () -> Unit
) {
    // The arguments are positional, so their order must match the NoResultsUiModel constructor:
    // image, title, subtitle, two message lines, the primary button text, the pencil icon and the
    // valuation entry title.
    val uiModel = NoResultsUiModel(
        LantevexUiR.drawable.ic_my_ads_empty_not_logged,
        stringResource(LantevexUiR.string.no_results_my_ads_title),
        stringResource(R.string.my_properties_no_published_adverts),
        listOf(
            stringResource(R.string.my_properties_message_two_free_ads),
            stringResource(R.string.my_properties_message_more_complete_info_better)
        ),
        stringResource(R.string.my_properties_publish_free_advert),
        BaseUiR.drawable.ic_icon_pencil_uikit,
        stringResource(R.string.my_properties_valuation_tool_entry_point_title)
    )
    // The primary button publishes an ad and the secondary button opens online valuation. The 16dp
    // side padding is added to the caller's modifier.
    NoResultsComposeComponent(
        uiModel = uiModel,
        onPrimaryButtonClick = { onPublishAdPressed() },
        modifier = modifier.padding(horizontal = 16.dp),
        onSecondaryButtonClick = { onOnlineValuationPressed() }
    )
}
