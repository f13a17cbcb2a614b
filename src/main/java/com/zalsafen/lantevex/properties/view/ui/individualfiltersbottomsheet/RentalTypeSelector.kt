/*
 * Shows a card where the user can pick any number of rental duration types, under a title and a
 * badge. The chosen types live in a remembered snapshot list, seeded from the model's selected
 * options. Each tap toggles one type in that list and sends the whole list to the view model. One
 * effect collects the view model's state and reports each successful results count to the caller,
 * together with the current selection. A second effect pushes the selection on first composition
 * and whenever the model changes, so a count is requested before any tap.
 */
package com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel
import com.zalsafen.lantevex.properties.ui.R
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleFilterSelectionState
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleFilterSelectionViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The lifecycle scope and lifecycle are used only to collect the view model's state, and
 * onSelectionChanged receives the selected types together with the results count.
 */
@Composable
fun RentalTypeSelector(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    uiModel: IndividualFilterUiModel.RentalTypeSelection,
    onSelectionChanged: (List<RentalDurationType>, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The view model comes from Koin, and this same instance keys the state-collecting effect
    // below, so that effect starts again only if a different instance is returned.
    val viewModel = koinViewModel<MultipleFilterSelectionViewModel>()

    // This list is built only on the first composition, because remember has no key, so a later
    // uiModel does not reseed it. Being a snapshot list, each add or remove recomposes the option
    // rows that read it.
    val selectedRentalDurationTypes = remember {
        mutableStateListOf<RentalDurationType>().apply {
            addAll(uiModel.selectedOptions.map { option ->
                RentalDurationType.from(option.value)
            })
        }
    }

    // The first padding sits outside the background and acts as a margin, while the second pads
    // the content inside it. The inner padding has no bottom value, so the option list ends flush
    // with the card's bottom edge.
    Column(
        modifier = modifier
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            )
            .background(
                color = RETheme.colors.colorSurface,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.rental_type_title),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title3
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(com.zalsafen.lantevex.base.ui.compose.R.string.badge_new_alt),
                modifier = Modifier
                    .height(22.dp)
                    .background(
                        color = RETheme.colors.colorAccent,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = RETheme.colors.colorOnAccent,
                textAlign = TextAlign.Center,
                style = RETheme.typography.captionBold
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each option's value is mapped through RentalDurationType.from, so two options that
            // map to the same type share one selected state and toggle together.
            uiModel
                .options
                .forEach { rentalTypeOption ->
                    val rentalDurationType = RentalDurationType.from(rentalTypeOption.value)

                    // Background, border and text colour all depend on the same membership test,
                    // so a selected row is drawn with its primary-colour variants.
                    val backgroundColor = if (selectedRentalDurationTypes.contains(rentalDurationType)) {
                        RETheme.colors.colorPrimaryDim5
                    } else {
                        RETheme.colors.colorSurface
                    }

                    val borderColor = if (selectedRentalDurationTypes.contains(rentalDurationType)) {
                        RETheme.colors.colorPrimary
                    } else {
                        RETheme.colors.colorOnSurfaceDim4
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                            .background(
                                color = backgroundColor,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = borderColor,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .noRippleClickable {
                                // Toggling by membership keeps the list free of duplicates, for
                                // example [A] becomes [] after tapping A, and then [B] after
                                // tapping B.
                                if (selectedRentalDurationTypes.contains(rentalDurationType)) {
                                    selectedRentalDurationTypes.remove(rentalDurationType)
                                } else {
                                    selectedRentalDurationTypes.add(rentalDurationType)
                                }
                                // The list is sent after it has been changed, so the view model
                                // always sees the selection that includes this tap.
                                viewModel.onRentalTypeSelectionChanged(selectedRentalDurationTypes)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        val textColor = if (selectedRentalDurationTypes.contains(rentalDurationType)) {
                            RETheme.colors.colorPrimary
                        } else {
                            RETheme.colors.colorOnBackground
                        }
                        Text(
                            text = rentalTypeOption.text,
                            color = textColor,
                            style = RETheme.typography.body
                        )
                    }
                }
        }
    }

    // This lets the long-running effect below call the newest callback without restarting the
    // state collection.
    val currentOnSelectionChanged = rememberUpdatedState(onSelectionChanged)

    LaunchedEffect(viewModel) {
        // Only Success states are forwarded, and their data is read as CounterUpdated. The
        // callback gets the live list that taps change, not a copy of it.
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            when (state) {
                is BaseViewModel.UiState.Success -> {
                    currentOnSelectionChanged.value(
                        selectedRentalDurationTypes,
                        (state.data as MultipleFilterSelectionState.CounterUpdated).resultsCount
                    )
                }
                else -> {
                    /* no-op */
                }
            }
        }
    }

    // This runs on first composition and again for each new uiModel. It sends the current
    // selection, even though that selection was not reseeded from the new model.
    LaunchedEffect(uiModel) {
        viewModel.onRentalTypeSelectionChanged(selectedRentalDurationTypes)
    }
}
