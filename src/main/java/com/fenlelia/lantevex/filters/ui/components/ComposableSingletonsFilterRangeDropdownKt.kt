/*
 * Supplies the pieces of a range dropdown sample: an arrow icon for opening, a cross icon for
 * closing, and two divider lambdas typed to run as AnimatedVisibility content. It also holds a
 * FilterRangeDropdown over twenty price items whose chosen pair lives in remembered state. A final
 * lambda renders that dropdown within RETheme.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Every property is a read-only composable lambda built once at object initialisation, so repeated
 * reads return the same instance.
 */
object `ComposableSingletons$FilterRangeDropdownKt` {
    /**
     * The open icon comes from the base.ui.compose R class and has a fixed English description.
     * The close icon below takes both its drawable and its description from the baseui R class.
     * Full qualification picks those classes over any R in this package.
     */
    internal val `lambda$-1629146028`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.zalsafen.lantevex.base.ui.compose.R.drawable.ic_arrow_down),
            contentDescription = "Open"
        )
    }
    /**
     * The close description is read through stringResource, so accessibility services get the
     * localised text.
     */
    internal val `lambda$713689206`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.zalsafen.lantevex.baseui.R.drawable.icon_cross_active_m),
            contentDescription = stringResource(
                id = com.zalsafen.lantevex.baseui.R.string.close
            )
        )
    }
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed where AnimatedVisibility
     * expects its content. The body ignores the scope and draws a plain divider in
     * colorOnSurfaceDim5.
     */
    internal val `lambda$354097037`: @Composable AnimatedVisibilityScope.() -> Unit = {
        HorizontalDivider(
            color = RETheme.colors.colorOnSurfaceDim5
        )
    }
    /**
     * Same divider as the lambda above, kept as a separate instance with the same receiver type.
     */
    internal val `lambda$1000907652`: @Composable AnimatedVisibilityScope.() -> Unit = {
        HorizontalDivider(
            color = RETheme.colors.colorOnSurfaceDim5
        )
    }
    /**
     * Selection starts as null, meaning no range is chosen. The callback replaces the whole pair
     * at once, so min and max change together. The dropdown gets twenty items with ids "1" to "20"
     * and titles from 1.000€ to 20.000€ in steps of 1.000€, using a dot as the thousands
     * separator. The ids follow the same order, so id "5" is 5.000€.
     */
    internal val `lambda$-1265326484`: @Composable () -> Unit = {
        var selectedValues = remember {
            // The type argument is written out because a null initial value gives Kotlin nothing
            // to infer the Pair of items from.
            mutableStateOf<Pair<FilterFieldItemUiModel, FilterFieldItemUiModel>?>(
                null
            )
        }

        FilterRangeDropdown(
            minLabel = "Minimum",
            maxLabel = "Maximum",
            items = listOf(
                FilterFieldItemUiModel(
                    id = "1",
                    title = "1.000€"
                ),
                FilterFieldItemUiModel(
                    id = "2",
                    title = "2.000€"
                ),
                FilterFieldItemUiModel(
                    id = "3",
                    title = "3.000€"
                ),
                FilterFieldItemUiModel(
                    id = "4",
                    title = "4.000€"
                ),
                FilterFieldItemUiModel(
                    id = "5",
                    title = "5.000€"
                ),
                FilterFieldItemUiModel(
                    id = "6",
                    title = "6.000€"
                ),
                FilterFieldItemUiModel(
                    id = "7",
                    title = "7.000€"
                ),
                FilterFieldItemUiModel(
                    id = "8",
                    title = "8.000€"
                ),
                FilterFieldItemUiModel(
                    id = "9",
                    title = "9.000€"
                ),
                FilterFieldItemUiModel(
                    id = "10",
                    title = "10.000€"
                ),
                FilterFieldItemUiModel(
                    id = "11",
                    title = "11.000€"
                ),
                FilterFieldItemUiModel(
                    id = "12",
                    title = "12.000€"
                ),
                FilterFieldItemUiModel(
                    id = "13",
                    title = "13.000€"
                ),
                FilterFieldItemUiModel(
                    id = "14",
                    title = "14.000€"
                ),
                FilterFieldItemUiModel(
                    id = "15",
                    title = "15.000€"
                ),
                FilterFieldItemUiModel(
                    id = "16",
                    title = "16.000€"
                ),
                FilterFieldItemUiModel(
                    id = "17",
                    title = "17.000€"
                ),
                FilterFieldItemUiModel(
                    id = "18",
                    title = "18.000€"
                ),
                FilterFieldItemUiModel(
                    id = "19",
                    title = "19.000€"
                ),
                FilterFieldItemUiModel(
                    id = "20",
                    title = "20.000€"
                ),
            ),
            modifier = Modifier
                .padding(16.dp),
            selectedMinValue = "Choose price",
            selectedMaxValue = "Choose price",
            selectedItems = selectedValues.value,
            onValuesSelected = { selectedValues.value = it },
        )
    }
    internal val `lambda$1278962582`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$-1265326484`
        )
    }
}
