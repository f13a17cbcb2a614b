/*
 * Lays out a bottom-sheet body as a full-width column, inset by the caller's padding. Its first
 * child is a header with a grab-handle bar, and the caller's content lambda adds the remaining
 * children. The header fills its background with the given color and centers a short rounded bar
 * at its top. Because the content runs in ColumnScope, its items stack below the header and align
 * to the start.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexBottomSheetWrapper(
    padding: PaddingValues,
    color: Color,
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is emitted before sheetContent, so it always sits above the caller's items.
        BottomSheetContentHeader(
            color = color
        )
        sheetContent()
    }
}

@Composable
private fun BottomSheetContentHeader(
    color: Color = RETheme.colors.colorBackground
) {
    // The 31dp minimum height is smaller than the divider's total height: 12dp top padding, 3dp
    // thickness and 24dp bottom padding make 39dp. The box therefore grows to about 39dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 31.dp)
            .background(color = color),
        contentAlignment = Alignment.TopStart
    ) {
        // The clip comes last, so it applies to the 100dp by 3dp bar. A 32dp corner radius is
        // clamped to half the 3dp height, which makes fully rounded ends.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 24.dp)
                .width(100.dp)
                .align(Alignment.TopCenter)
                .clip(shape = RoundedCornerShape(size = 32.dp)),
            thickness = 3.dp,
            color = RETheme.colors.colorOnSurfaceDim4
        )
    }
}
