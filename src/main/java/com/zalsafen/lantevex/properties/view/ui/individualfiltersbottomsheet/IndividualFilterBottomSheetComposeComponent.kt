/*
 * Shows a modal bottom sheet for editing one search filter, chosen by filterChipType, and composes
 * nothing while that type is null. Two effects drive the sheet: one shows or collapses it to
 * follow isVisible, and one loads the filter into the view model and sets the status bar color
 * when the sheet heads to Expanded. The view model's state flow is reduced to an
 * IndividualFilterUiModel, and that model picks which editor is drawn. Each editor's callback
 * stores a domain model and a result count in remembered state. The apply button sends the stored
 * model to applyFilter, and the outcome returns through the side-effect flow, which either closes
 * the sheet or shows an error toast.
 */
package com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.filter.R
import com.zalsafen.lantevex.filter.domain.model.mapper.IndividualFilterDomainModel
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.IndividualFilterBottomsheetSideEffect
import com.zalsafen.lantevex.properties.view.ui.viewmodel.IndividualFilterBottomsheetState
import com.zalsafen.lantevex.properties.view.ui.viewmodel.IndividualFilterBottomsheetViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.koin.compose.viewmodel.koinViewModel
import com.fenlelia.lantevex.filters.ui.components.R as ComponentTextR

/**
 * lifecycleScope, lifecycle and lifecycleOwner are passed on to every editor and to the
 * side-effect handler. context is used only for the error toast. onCloseBottomSheet is used both
 * as the sheet's onDismiss and as the argument to each collapse call. On a Close side effect,
 * onViewResults runs before the sheet collapses.
 */
@Deprecated("")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IndividualFilterBottomSheetComposeContent(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    lifecycleOwner: LifecycleOwner,
    filterChipType: FilterChipTypeUi?,
    isVisible: Boolean,
    context: Context = LocalContext.current,
    onViewResults: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    // Resolved through Koin rather than passed in; the same instance keys the side-effect
    // LaunchedEffect, so that collector is started again only if a different view model is
    // returned.
    val viewModel: IndividualFilterBottomsheetViewModel = koinViewModel()

    // With partial expansion skipped, the sheet only moves between Hidden and Expanded, which is
    // why the effects below test only those two values.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Bound to this composition, so sheet animations started from click handlers and side-effect
    // callbacks are cancelled when the composable leaves.
    val bottomSheetScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()

    // Half-alpha onBackground, set on the status bar while the sheet is expanded;
    // fullBackgroundColor restores it otherwise.
    val semiTransparentScrim = RETheme.colors.colorOnBackground.copy(alpha = 0.5f)
    val fullBackgroundColor = RETheme.colors.colorBackground

    // The whole sheet sits inside this block, so with a null chip type no effect runs and no sheet
    // is drawn; it is the non-null type handed to loadFilter.
    filterChipType?.let {
        // Re-runs whenever isVisible or the settled sheet value changes. For example, isVisible
        // true while Hidden calls show(), and isVisible false while Expanded calls collapse. The
        // other two combinations do nothing, so running again with no real change starts no new
        // animation.
        LaunchedEffect(key1 = isVisible, key2 = bottomSheetState.currentValue) {
            when {
                isVisible && bottomSheetState.currentValue == SheetValue.Hidden -> {
                    bottomSheetState.show()
                }

                !isVisible && bottomSheetState.currentValue == SheetValue.Expanded -> {
                    bottomSheetState.collapse(onCloseBottomSheet)
                }
            }
        }

        // Keyed on targetValue, so this runs as soon as an animation starts toward a value, before
        // the sheet settles there.
        LaunchedEffect(bottomSheetState.targetValue) {
            when {
                // Each time the target becomes Expanded while visible, the filter is loaded again,
                // so reopening the sheet shows fresh data rather than the last edit.
                isVisible && bottomSheetState.targetValue == SheetValue.Expanded -> {
                    systemUiController.setStatusBarColor(semiTransparentScrim)

                    viewModel.loadFilter(it)
                }

                else -> {
                    // Every other case lands here, including a target of Hidden while isVisible is
                    // still true, such as a swipe or a hide() from the apply button. It also
                    // covers the effect's first run, when the sheet starts Hidden.
                    systemUiController.setStatusBarColor(fullBackgroundColor)

                    bottomSheetState.collapse(onCloseBottomSheet)
                }
            }
        }

        // Collected once while a chip type is set, not in the sheet's content, which leaves the
        // composition each time the sheet hides and recomposes on every edit.
        LaunchedEffect(viewModel) {
            // The handler's callback launches its work in bottomSheetScope, because collapse and
            // hide run on the sheet state and need a coroutine tied to this composition.
            viewModel.sideEffect.handleSideEffect(lifecycleScope, lifecycleOwner) { sideEffect ->
                when (sideEffect) {
                    IndividualFilterBottomsheetSideEffect.Close -> {
                        bottomSheetScope.launch {
                            // Invoked before collapse starts, so the caller receives the request
                            // to show results while the sheet is still open.
                            onViewResults()

                            bottomSheetState.collapse(onCloseBottomSheet)
                        }
                    }

                    IndividualFilterBottomsheetSideEffect.GenericError -> {
                        bottomSheetScope.launch {
                            bottomSheetState.collapse(onCloseBottomSheet)

                            // The toast is shown only after collapse returns, in the same launched
                            // coroutine.
                            context.toast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
                        }
                    }
                }
            }
        }

        // The sheet is wrapped in RETheme so that the RETheme.colors read inside its content
        // resolve to this theme.
        RETheme {
            LantevexModalBottomSheetLayout(
                isVisible = isVisible,
                onDismiss = onCloseBottomSheet,
                sheetState = bottomSheetState,
                contentPadding = PaddingValues(0.dp),
                content = {
                    val uiModel by viewModel
                        .state
                        .filter { it is BaseViewModel.UiState.Success<*> }
                        .map { (it as BaseViewModel.UiState.Success<IndividualFilterBottomsheetState>).data }
                        .map {
                            // Non-Success states are dropped by the filter above, so the last
                            // Success value stays shown. Loading maps to Unknown, which draws the
                            // spinner, and Loaded exposes its uiModel. Until the first Success,
                            // the initial value given to collectAsState is also Unknown.
                            when (it) {
                                is IndividualFilterBottomsheetState.Loading -> IndividualFilterUiModel.Unknown
                                is IndividualFilterBottomsheetState.Loaded -> it.uiModel
                            }
                        }
                        .collectAsState(IndividualFilterUiModel.Unknown)

                    val currentFilter = uiModel

                    var resultsCount by remember { mutableIntStateOf(0) }

                    // Remembered so the selection survives recompositions of the sheet content
                    var currentlySelectedFilter by remember { mutableStateOf<IndividualFilterDomainModel?>(null) }

                    val bottomSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = RETheme.colors.colorBackground,
                                shape = bottomSheetShape
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Shared by every editor branch to store the result count that the apply
                        // button shows; it starts at 0 on each entry into the content.
                        val totalFiltersChosen: (Int) -> Unit = { total ->
                            resultsCount = total
                        }

                        // Smart-cast on the collected model picks exactly one editor, and each
                        // editor receives the same model, already narrowed to its subtype.
                        when (currentFilter) {
                            is IndividualFilterUiModel.RangeSelection -> {
                                // Called with minimum, maximum and total. For example, (100, 500,
                                // 42) stores RangeSelection(100, 500) and sets resultsCount to 42,
                                // so the apply button is formatted with 42.
                                val onRangeFilterEdited: (Int, Int, Int) -> Unit =
                                    { minimumFilter, maximumFilter, total ->
                                        currentlySelectedFilter =
                                            IndividualFilterDomainModel.RangeSelection(
                                                minimumFilter,
                                                maximumFilter
                                            )

                                        totalFiltersChosen(total)
                                    }

                                // Labels switch only on Price. Every other chip type that yields a
                                // RangeSelection gets the surface labels.
                                RangeFilterComposable(
                                    lifecycleScope = lifecycleScope,
                                    lifecycle = lifecycle,
                                    titleRes = if (filterChipType == FilterChipTypeUi.Price) R.string.filter_price_label else R.string.filter_surface_label,
                                    fromTitleRes = if (filterChipType == FilterChipTypeUi.Price) R.string.filter_price_label_minimum else R.string.filter_surface_surface_minimum,
                                    toTitleRes = if (filterChipType == FilterChipTypeUi.Price) R.string.filter_price_label_maximum else R.string.filter_surface_surface_maximum,
                                    uiModel = currentFilter,
                                    filterChipType = filterChipType,
                                    onRangeChanged = onRangeFilterEdited
                                )
                            }

                            is IndividualFilterUiModel.NumberSelection -> {
                                // Called with amount, exactness flag and total. For example, (3,
                                // true, 17) stores NumberSelection(3, true) and a count of 17.
                                val onNumberSelectionFilterEdited: (Int, Boolean, Int) -> Unit =
                                    { amount, isExact, total ->
                                        currentlySelectedFilter =
                                            IndividualFilterDomainModel.NumberSelection(
                                                amount,
                                                isExact
                                            )

                                        totalFiltersChosen(total)
                                    }

                                // Labels switch only on Rooms. Any other chip type with a
                                // NumberSelection model gets the bathroom labels.
                                NumberSelectionFilterComposable(
                                    lifecycleScope = lifecycleScope,
                                    lifecycle = lifecycle,
                                    titleRes = if (filterChipType == FilterChipTypeUi.Rooms) ComponentTextR.string.rooms else ComponentTextR.string.bathrooms,
                                    labelRes = if (filterChipType == FilterChipTypeUi.Rooms) R.string.filter_rooms_exact_number_label else R.string.filter_bathrooms_exact_number_label,
                                    uiModel = currentFilter,
                                    filterChipType = filterChipType,
                                    onSelectionChanged = onNumberSelectionFilterEdited
                                )
                            }

                            is IndividualFilterUiModel.MultipleSelection -> {
                                // The selected features are wrapped in MultipleSelection, and the
                                // total updates the button count.
                                MultipleFilterSelectionComposable(
                                    lifecycleScope = lifecycleScope,
                                    lifecycle = lifecycle,
                                    titleRes = ComponentTextR.string.features,
                                    uiModel = currentFilter,
                                    onSelectionChanged = { selectedFeatures, total ->
                                        currentlySelectedFilter =
                                            IndividualFilterDomainModel.MultipleSelection(
                                                selectedFeatures
                                            )

                                        totalFiltersChosen(total)
                                    }
                                )
                            }

                            is IndividualFilterUiModel.MultipleOrAllSelection -> {
                                // The selected categories are wrapped in MultipleOrAllSelection.
                                MultipleOrAllFilterSelectionComposable(
                                    lifecycleScope = lifecycleScope,
                                    lifecycle = lifecycle,
                                    titleResId = ComponentTextR.string.subcategory_type,
                                    uiModel = currentFilter,
                                    onSelectionChanged = { selectedCategories, total ->
                                        currentlySelectedFilter =
                                            IndividualFilterDomainModel.MultipleOrAllSelection(
                                                selectedCategories
                                            )

                                        totalFiltersChosen(total)
                                    }
                                )
                            }

                            is IndividualFilterUiModel.RentalTypeSelection -> {
                                // Rental type choices are also stored as MultipleOrAllSelection,
                                // the same domain type as the subcategory branch, so applyFilter
                                // tells them apart only by filterChipType.
                                RentalTypeSelector(
                                    lifecycleScope = lifecycleScope,
                                    lifecycle = lifecycle,
                                    uiModel = currentFilter,
                                    onSelectionChanged = { selectedFeatures, total ->
                                        currentlySelectedFilter =
                                            IndividualFilterDomainModel.MultipleOrAllSelection(
                                                selectedFeatures
                                            )

                                        totalFiltersChosen(total)
                                    }
                                )
                            }

                            is IndividualFilterUiModel.Unknown -> {
                                // The Unknown branch centres a spinner across the full width. It
                                // covers the time before the first Success and every Loading
                                // state.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }

                        Spacer(88.dp)

                        // The action row gets its own rounded top corners and a neutral container
                        // color, separate from the sheet background above it.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = RETheme.colors.colorNeutralContainer,
                                    shape = RoundedCornerShape(
                                        topStart = 16.dp,
                                        topEnd = 16.dp
                                    )
                                )
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Remembered per view model and chip type, so the same lambda instance
                            // is reused across recompositions. It calls only resetCurrentFilter
                            // and does not itself change currentlySelectedFilter or resultsCount.
                            val onClearClick: () -> Unit = remember(viewModel, filterChipType) {
                                {
                                    viewModel.resetCurrentFilter(filterChipType)
                                }
                            }

                            LantevexButtons.FlatLargeButton(
                                text = stringResource(id = com.zalsafen.lantevex.filter.R.string.SearchParametersClear),
                                onClick = onClearClick
                            )

                            Spacer(16.dp)

                            // The label formats resultsCount, which reads 0 until an editor
                            // reports a total. currentlySelectedFilter is a delegated var, so
                            // Kotlin cannot smart-cast it after the null check, hence the non-null
                            // assertion when applying.
                            LantevexButtons.FilledLargeButton(
                                text = stringResource(
                                    id = com.zalsafen.lantevex.filter.R.string.see_x_results_compose,
                                    resultsCount
                                ),
                                onClick = {
                                    if (currentlySelectedFilter == null) {
                                        // With no edit made, applying only hides the sheet. The
                                        // targetValue effect then sees Hidden, restores the status
                                        // bar and collapses with onCloseBottomSheet.
                                        bottomSheetScope.launch {
                                            bottomSheetState.hide()
                                        }
                                    } else {
                                        // The result of applying is reported back as a Close or
                                        // GenericError side effect, handled above, not returned
                                        // here.
                                        viewModel.applyFilter(filterChipType, currentlySelectedFilter!!)
                                    }
                                },
                                modifier = Modifier
                                    .testTag("TEST_TAG_APPLY_BTN")
                                    .weight(1f)
                            )
                        }
                    }
                }
            )
        }
    }
}
