/*
 * Holds two fixed composable lambdas that render CheckboxFieldComponent with a sample label and a
 * checkbox colour set taken from the theme. Each lambda reads RETheme.colors and
 * RETheme.typography when it is composed. Unlike most lambdas in the neighbouring files, neither
 * one wraps itself in RETheme, so the theme has to be provided by whatever composes them.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

/**
 * Both entries are plain vals, created once when the object loads and reused by every composition
 * that invokes them.
 */
object `ComposableSingletons$CheckboxFieldViewKt` {
    /**
     * The colours start from CheckboxDefaults.colors() and override only the checked fill and
     * three border colours, so every other colour keeps the library default. The checked, disabled
     * and unchecked borders all use colorOnSurfaceDim3, so the fill is the only colour that
     * changes with the checked state. isSelected is not passed here, so the component's default
     * applies.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1685575349`: @Composable () -> Unit =
        {
            CheckboxFieldComponent(
                true,
                {},
                "Asumo bajo mi responsabilidad.",
                RETheme.colors.colorPrimary,
                CheckboxDefaults.colors().copy(
                    checkedBoxColor = RETheme.colors.colorPrimary,
                    checkedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                    disabledBorderColor = RETheme.colors.colorOnSurfaceDim3,
                    uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                ),
                style = RETheme.typography.body,
            )
        }

    /**
     * Identical to the first apart from isSelected = true. Change colors or text in both so the
     * pair differs by that flag alone.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1686609303`: @Composable () -> Unit =
        {
            CheckboxFieldComponent(
                true,
                {},
                "Asumo bajo mi responsabilidad.",
                RETheme.colors.colorPrimary,
                CheckboxDefaults.colors().copy(
                    checkedBoxColor = RETheme.colors.colorPrimary,
                    checkedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                    disabledBorderColor = RETheme.colors.colorOnSurfaceDim3,
                    uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                ),
                style = RETheme.typography.body,
                isSelected = true,
            )
        }
}
