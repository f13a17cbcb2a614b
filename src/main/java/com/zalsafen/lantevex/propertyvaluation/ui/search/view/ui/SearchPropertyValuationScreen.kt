/*
 * Builds the property valuation search screen in Compose and switches between the search content
 * and a use-cases screen based on the loaded view state. The search content has a scrolling column
 * and a sticky call-to-action below it. Both share one scroll state and the measured height of the
 * coloured header row. The sticky button fades in once the user scrolls past that height. A
 * `source` string equal to "ValuationTool" selects the valuation texts, and any other value
 * selects the sell-with-agency texts.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.propertyvaluation.ui.components.FAQComponent
import com.fenlelia.propertyvaluation.ui.components.SearchFieldComponent
import com.fenlelia.propertyvaluation.ui.components.SearchInstructionsHeader
import com.fenlelia.propertyvaluation.ui.components.SearchInstructionsInfo
import com.fenlelia.propertyvaluation.ui.components.SearchInstructionsItem
import com.fenlelia.propertyvaluation.ui.components.model.InstructionItemUiModel
import com.fenlelia.propertyvaluation.ui.components.model.SearchFieldUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.TopRoundedBackgroundComponent
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchPropertyValuationState

/**
 * The caller owns the two error flags, and they are passed unchanged to `SearchFieldComponent`.
 * The click callbacks are forwarded as given, except `onClosedUseCases` and `onClosePressed`,
 * which are wrapped in lambdas.
 */
@Composable
fun SearchPropertyValuationScreen(
    state: BaseViewModel.UiState<Nothing, SearchPropertyValuationState>,
    modifier: Modifier = Modifier,
    onClosePressed: () -> Unit,
    onAddressClicked: () -> Unit,
    onGetValuationClicked: (String, Boolean) -> Unit,
    onGetValuationBottomClicked: () -> Unit,
    onOpenUseCasesClicked: () -> Unit,
    onClosedUseCases: () -> Unit,
    showCadastralError: MutableState<Boolean>,
    showAddressError: MutableState<Boolean>,
    source: String
) {
    // Shared by the scrolling column and `GetValuationButtonSticky`, so the button can react to
    // how far the content has scrolled.
    val scrollState = rememberScrollState()
    // Stores the header row's measured height in pixels, not its width. It starts at 0 until the
    // first layout pass writes the real value.
    val searchFieldWidth = remember { mutableIntStateOf(0) }
    // `errorContent` is empty, so this screen supplies no UI of its own for the error state.
    LantevexScaffold(modifier = modifier, uiState = state, successContent = { viewState ->
        when (viewState) {
            // The loaded layout is an outer Column holding the scrollable content, with the sticky
            // button added after it in the same Column.
            SearchPropertyValuationState.ViewLoaded -> Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(RETheme.colors.colorBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // `weight(1f)` gives this column the space left over by the sticky button, which
                // keeps the button pinned below the scroll area instead of scrolling with the
                // content.
                Column(
                    modifier = Modifier
                        .height(200.dp)
                        .weight(1f)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Uses the same bottom-rounded shape as the Row clip, so the 24dp shadow
                    // follows the rounded corners.
                    Surface(
                        modifier = Modifier.shadow(
                            24.dp,
                            shape = RoundedCornerShape(
                                bottomStart = 40.dp,
                                bottomEnd = 40.dp
                            )
                        )
                    ) {
                        // `clip` comes before `background`, so the primary colour is cut to the
                        // rounded shape. `onGloballyPositioned` sits after `padding`, so the
                        // recorded height is the area inside the 16dp padding. That height is
                        // written into `searchFieldWidth` on every layout, which updates the
                        // sticky button's threshold.
                        Row(
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(
                                        bottomStart = 40.dp,
                                        bottomEnd = 40.dp
                                    )
                                )
                                .background(RETheme.colors.colorPrimary)
                                .fillMaxSize()
                                .padding(16.dp)
                                .onGloballyPositioned { coordinates ->
                                    searchFieldWidth.intValue = coordinates.size.height
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The UI model is built positionally. Its twelve strings mix the
                            // valuation and sell-with-agency variants, and their order must match
                            // the `SearchFieldUiModel` constructor. `source` is passed alongside
                            // so the component receives both text sets.
                            SearchFieldComponent(
                                onAddressClicked,
                                onGetValuationClicked,
                                showCadastralError,
                                showAddressError,
                                source,
                                SearchFieldUiModel(
                                    stringResource(R.string.valuation_search_title),
                                    stringResource(R.string.sell_with_agency_header),
                                    stringResource(R.string.valuation_search_description),
                                    stringResource(R.string.sell_with_agency_subheader),
                                    stringResource(R.string.valuation_search_address_option),
                                    stringResource(R.string.valuation_search_cadastral_option),
                                    stringResource(R.string.valuation_search_obtain_valuation_button),
                                    stringResource(R.string.sell_with_agency_address_button),
                                    stringResource(R.string.valuation_search_cadastral_error),
                                    stringResource(R.string.valuation_search_address_error),
                                    stringResource(R.string.valuation_search_address_hint),
                                    stringResource(R.string.valuation_search_cadastral_hint),
                                )
                            )
                        }
                    }
                    Spacer(size = 40.dp)
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Receives both the valuation and the sell-with-agency title together with
                        // `source`.
                        SearchInstructionsHeader(
                            source,
                            stringResource(id = R.string.valuation_search_instructions_title),
                            stringResource(R.string.sell_with_agency_info_title)
                        )
                    }

                    // Chooses the three instruction steps from `source`.
                    SetSearchInstructions(source)
                    Row(
                        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Uses the same info text whatever the `source`.
                        SearchInstructionsInfo(stringResource(id = R.string.valuation_search_instructions_info))
                    }
                    FaqSection()
                }
                // Passes the outer Column's scope so `AnimatedVisibility` lays out as a child of
                // that Column, below the weighted scroll area. The height is read here during
                // composition, so a new measurement recomposes the button with the updated
                // threshold.
                GetValuationButtonSticky(
                    this,
                    scrollState,
                    searchFieldWidth.intValue,
                    onGetValuationBottomClicked,
                    onOpenUseCasesClicked,
                    source
                )
            }

            // Replaces the whole search layout with the use-cases screen. Closing that screen
            // calls `onClosedUseCases`.
            SearchPropertyValuationState.UseCasesSection -> {
                ValuationUseCasesInfoScreen(onCloseModal = { onClosedUseCases() })
            }
        }

    }, errorContent = {}, topBar = {
        TopBarComponent(
            title = RawString(stringResource(R.string.topbar_valuation_title)),
            elevation = 2.dp,
            onBackClick = { onClosePressed() }
        )
    })

}

/**
 * Shows a fixed FAQ of six question and answer pairs on the info container colour. Spacing is 16dp
 * before the first item, 12dp between items, and 16dp after the last.
 */
@Composable
private fun FaqSection(modifier: Modifier = Modifier) {
    Column(
        modifier.background(RETheme.colors.colorInfoContainer).padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This title receives the same `modifier` parameter as the Column, plus its own padding.
        Text(
            modifier = modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            text = stringResource(id = R.string.faq_title),
            style = RETheme.typography.title2
        )
        // `width(88.dp)` is applied before the 16dp start padding, so the drawn line is 72dp long.
        // It starts 16dp in, aligned with the title text.
        HorizontalDivider(
            thickness = 4.dp,
            color = RETheme.colors.colorPrimary,
            modifier = Modifier
                .width(88.dp)
                .padding(start = 16.dp),
        )
        Spacer(size = 16.dp)
        FAQComponent(
            question = stringResource(id = R.string.faq_question_1),
            body = stringResource(id = R.string.faq_body_1)
        )
        Spacer(size = 12.dp)
        FAQComponent(
            question = stringResource(id = R.string.faq_question_2),
            body = stringResource(id = R.string.faq_body_2)
        )
        Spacer(size = 12.dp)
        FAQComponent(
            question = stringResource(id = R.string.faq_question_3),
            body = stringResource(id = R.string.faq_body_3)
        )
        Spacer(size = 12.dp)
        FAQComponent(
            question = stringResource(id = R.string.faq_question_4),
            body = stringResource(id = R.string.faq_body_4)
        )
        Spacer(size = 12.dp)
        FAQComponent(
            question = stringResource(id = R.string.faq_question_5),
            body = stringResource(id = R.string.faq_body_5)
        )
        Spacer(size = 12.dp)
        FAQComponent(
            question = stringResource(id = R.string.faq_question_6),
            body = stringResource(id = R.string.faq_body_6)
        )
        Spacer(size = 16.dp)
    }
}

/**
 * Picks the three instruction steps from `source`. Only an exact, case-sensitive match with
 * "ValuationTool" gives the valuation texts; every other value, including an empty string, gives
 * the sell-with-agency texts.
 */
@Composable
private fun SetSearchInstructions(source: String) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each of the six strings is resolved separately with the same `source` test. A new source
        // value needs every branch changed together.
        val titleFirst = if (source == "ValuationTool") stringResource(R.string.valuation_search_instructions_first_title) else
            stringResource(R.string.sell_with_agency_info_step_first_title)

        val descriptionFirst = if (source == "ValuationTool") stringResource(R.string.valuation_search_instructions_first_description) else
            stringResource(R.string.sell_with_agency_info_step_first_description)

        val titleSecond = if (source == "ValuationTool") {
            stringResource(R.string.valuation_search_instructions_second_title)
        } else stringResource(R.string.sell_with_agency_info_step_second_title)

        val descriptionSecond = if (source == "ValuationTool") {
            stringResource(R.string.valuation_search_instructions_second_description)
        } else stringResource(R.string.sell_with_agency_info_step_second_description)

        val titleThird = if (source == "ValuationTool") {
            stringResource(R.string.valuation_search_instructions_third_title)
        } else stringResource(R.string.sell_with_agency_info_step_third_title)

        val descriptionThird = if (source == "ValuationTool") {
            stringResource(R.string.valuation_search_instructions_third_description)
        } else {
            stringResource(R.string.sell_with_agency_info_step_third_description)
        }

        // The icons are fixed per step and do not depend on `source`. List order gives the first,
        // second and third step.
        SearchInstructionsItem(
            instructionItems = listOf(
                InstructionItemUiModel(R.drawable.call_center, titleFirst, descriptionFirst),
                InstructionItemUiModel(
                    R.drawable.price_index,
                    titleSecond,
                    descriptionSecond
                ),
                InstructionItemUiModel(R.drawable.valuation, titleThird, descriptionThird)
            )
        )
    }
}

// Shown once the content has been scrolled further than the given threshold.
@Composable
private fun GetValuationButtonSticky(
    scope: ColumnScope,
    state: ScrollState,
    switch: Int,
    onGetValuationBottomClicked: () -> Unit,
    onOpenUseCasesClicked: () -> Unit,
    source: String
) {
    // The comparison is strict and both sides are in pixels. For example, with a threshold of 540
    // the button stays hidden at scroll value 540 and fades in at 541. Before the first
    // measurement the threshold is 0, so any scroll above 0 would show the button.
    scope.AnimatedVisibility(
        visible = state.value > switch,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Surface(
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            shadowElevation = 16.dp
        ) {
            TopRoundedBackgroundComponent(RETheme.colors.colorBackground) {
                // The fixed 120dp height is shared by the button, an 8dp spacer and the link. The
                // button's `weight(1f)` takes whatever height the other two leave.
                Column(
                    modifier = Modifier.height(120.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Uses the same "ValuationTool" test as the instructions, so the sticky button
                    // text matches the current variant.
                    val buttonText =
                        if (source == "ValuationTool") {
                            stringResource(R.string.valuation_search_obtain_valuation_button)
                        } else {
                            stringResource(R.string.sell_with_agency_address_button)
                        }

                    LantevexButtons.FilledLargeButton(
                        onClick = { onGetValuationBottomClicked() },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        text = buttonText
                    )
                    Spacer(size = 8.dp)
                    // `clickable` is applied before the bottom padding, so the 16dp padded area
                    // under the link also responds to taps. `align` centres the link horizontally
                    // within the Column.
                    Text(
                        text = stringResource(id = R.string.vt_use_cases_title),
                        modifier = Modifier
                            .clickable(onClick = { onOpenUseCasesClicked() })
                            .padding(bottom = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        style = RETheme.typography.link2,
                        color = RETheme.colors.colorPrimary,
                    )
                }
            }
        }
    }
}
