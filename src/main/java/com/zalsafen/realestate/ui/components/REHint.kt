/*
 * Draws a hint box with an optional title above body text, in two overloads: one for plain String
 * and one for AnnotatedString. Both take their background color, text color, clip shape and text
 * styles from the holder objects passed in, which default to REHintDefaults. The title and the
 * body use the same text color and differ only in text style.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@Composable
fun REHint(
    text: String,
    title: String? = null,
    modifier: Modifier = Modifier,
    colors: HintColors = REHintDefaults.hintColors(),
    shape: HintShape = REHintDefaults.hintShape(),
    style: HintTextStyle = REHintDefaults.hintTextStyle()
) {
    // Clip comes before background so the fill is cut to the hint shape. Padding comes last, so
    // the 16 dp inset sits inside the filled area rather than around it.
    Column(
        modifier = modifier
            .clip(shape.hintShape())
            .background(colors.backgroundColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title drops both the title and its 8 dp spacer, so the body starts right at the
        // top padding; an empty but non-null title still adds the spacer.
        title?.let {
            Text(
                text = it,
                color = colors.textColor(),
                style = style.hintTitleStyle()
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The body always renders, even when the text is empty.
        Text(
            text = text,
            color = colors.textColor(),
            style = style.hintTextStyle()
        )
    }
}

/**
 * Same layout as the String overload, for styled text, so any change to spacing or modifier order
 * must be made in both.
 */
@Composable
fun REHint(
    text: AnnotatedString,
    title: AnnotatedString? = null,
    modifier: Modifier = Modifier,
    colors: HintColors = REHintDefaults.hintColors(),
    shape: HintShape = REHintDefaults.hintShape(),
    style: HintTextStyle = REHintDefaults.hintTextStyle()
) {
    Column(
        modifier = modifier
            .clip(shape.hintShape())
            .background(colors.backgroundColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            Text(
                text = it,
                color = colors.textColor(),
                style = style.hintTitleStyle()
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Text(
            text = text,
            color = colors.textColor(),
            style = style.hintTextStyle()
        )
    }
}
