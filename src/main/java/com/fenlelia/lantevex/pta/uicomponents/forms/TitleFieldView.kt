/*
 * Renders form headings in two styles. Both show a single line of title3 text in the on-surface
 * colour and cut long titles with an ellipsis. The plain variant pads the text directly. The
 * fieldset variant stacks a divider, a 24dp gap and the text in a column. Each preview renders its
 * component inside RETheme.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * The 16dp horizontal padding matches the fieldset heading's start and end inset, so both kinds of
 * title line up at the same left edge.
 */
@Composable
fun TitleFieldComponent(title: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 4.dp
            ),
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.title3
    )
}

@Composable
fun TitleFieldsetComponent(title: String) {
    // The padding is uneven: 24dp on top separates the group from the content above, and 16dp
    // below separates it from what follows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 24.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider spans the padded column width, so it starts and ends 16dp from the edges,
        // like the title.
        HorizontalDivider(
            color = RETheme.colors.colorOutline,
            thickness = 1.dp
        )
        // This Spacer is the theme helper imported above, which takes a size.
        Spacer(size = 24.dp)
        // The text has no padding of its own because the column's padding already insets it.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3
        )
    }
}

@Preview
@Composable
fun PreviewTitleFieldComponent() = RETheme {
    TitleFieldComponent(title = "Lorem ipsum dolor sit amet")
}

@Preview
@Composable
fun PreviewTitleFieldsetComponent() = RETheme {
    TitleFieldsetComponent(title = "Lorem ipsum dolor sit amet")
}
