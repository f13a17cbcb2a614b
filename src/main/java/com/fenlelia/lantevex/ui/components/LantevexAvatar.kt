/*
 * Shows a caller-supplied image as the avatar when a painter is given, and otherwise a lettered
 * avatar built from the shared RE avatar components.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REAvatar
import com.zalsafen.realestate.ui.components.REAvatarDefaults
import com.zalsafen.realestate.ui.components.REAvatarImage

/**
 * The letter (text) is required even when a painter is given, but it is drawn only when painter is null.
 */
@Composable
fun LantevexAvatar(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter? = null
) {
    // The painter takes priority over the text, and the same modifier goes to whichever branch
    // runs, so the caller's sizing applies to both.
    if (painter != null) {
        REAvatarImage(
            modifier = modifier,
            painter = painter
        )
    } else {
        // The letter is drawn in white on the theme's secondary color, so its contrast depends on
        // that theme color.
        REAvatar(
            modifier = modifier,
            colors = REAvatarDefaults.avatarColors(
                backgroundColor = RETheme.colors.colorSecondary,
                contentColor = Color.White
            ),
            letter = text
        )
    }
}

@PhoneDevices
@Composable
internal fun PreviewREAvatar() {
    RETheme {
    }
}

@PhoneDevices
@Composable
internal fun PreviewREAvatarImage() {
    RETheme {
    }
}
