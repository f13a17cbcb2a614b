/*
 * Stacks a question over its answer in one column aligned to the top start of the given modifier's
 * bounds, with both texts in the theme's on-surface color.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Text
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * One question of the valuation FAQ with its answer below it.
 */
@Composable
fun FAQComponent(
    question: String,
    body: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The question uses the subhead style so it stands apart from the answer's body style.
        Text(
            text = question,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.subhead
        )
        // A fixed 4 dp gap separates the two texts.
        Spacer(4.dp)
        Text(
            text = body,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )
    }
}
