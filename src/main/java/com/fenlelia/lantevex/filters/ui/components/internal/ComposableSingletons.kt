package com.fenlelia.lantevex.filters.ui.components.internal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.ui.components.R
import com.fenlelia.realestate.theme.RETheme

/**
 * Preview content for [FilterChip]: a full-width toggle chip, with and without an icon,
 * each also shown wrapped in [RETheme].
 */
@Suppress("unused")
object `ComposableSingletons$FilterChipKt` {
    /**
     * toggle FilterChip with FullSize
     */
    internal val `lambda$2059686665`: @Composable () -> Unit = @Composable {
        // remember keeps the checked flag across recompositions; without it every redraw would
        // reset the chip to unchecked.
        val itemCheckState = remember { mutableStateOf(false) }
        // The chip shows value and reports clicks; the toggle happens only by flipping the flag in
        // this handler.
        FilterChip(
            title = "Some chip value",
            modifier = Modifier.fillMaxWidth(),
            value = itemCheckState.value,
            onItemClick = {
                itemCheckState.value = !itemCheckState.value
            }
        )
    }

    /**
     * ThemedFilterChip with FullSize
     */
    internal val `lambda$_327868641`: @Composable () -> Unit = @Composable {
        RETheme {
            // Reuses the plain preview so the themed one differs only by the RETheme wrapper.
            `lambda$2059686665`()
        }
    }

    /**
    * FullSize Chip plus Icon
     */
    internal val `lambda$1864354154`: @Composable () -> Unit = @Composable {
        val itemCheckState = remember { mutableStateOf(false) }
        FilterChip(
            title = "Some chip value",
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_icon_3d,
            value = itemCheckState.value,
            onItemClick = {
                itemCheckState.value = !itemCheckState.value
            }
        )
    }

    /**
    * Themed FullSize Chip plus Icon
     */
    internal val `lambda$1998987136`: @Composable () -> Unit = @Composable {
        RETheme {
            `lambda$1864354154`()
        }
    }
}
