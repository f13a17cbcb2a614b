/*
 * Draws a 50dp avatar on a shadowed Surface. It shows the painter's image filling the surface or,
 * when there is no painter, the letter centered in the given colors and text style. REAvatar takes
 * its colors and text style from REAvatarDefaults unless the caller overrides them. REAvatarImage
 * is the image-only variant: it passes no color, so the Surface keeps its own default color.
 * RoundedCornerShape(50) means 50 percent corners, which turns the square 50dp surface into a
 * circle.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * The letter parameter is required even when a painter is passed, but it is only drawn when the
 * painter is null.
 */
@Composable
fun REAvatar(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
    colors: AvatarColors = REAvatarDefaults.avatarColors(),
    style: AvatarTextStyle = REAvatarDefaults.avatarTextStyle(),
    letter: String,
    painter: Painter? = null
) {
    // The fixed 50dp size is chained after the caller's modifier, so the caller can still add
    // padding, clicks and similar modifiers.
    Surface(
        modifier = modifier
            .size(50.dp),
        shape = shape,
        color = colors.backgroundColor(),
        tonalElevation = 0.dp,
        shadowElevation = 4.dp
    ) {
        // The Column centers its content vertically, and each child overrides the Start alignment
        // with CenterHorizontally.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

           // A non-null painter takes priority over the letter.
           if(painter !=null){
               Image(
                   painter = painter!!,
                   contentDescription = null,
                   modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxSize(),
                   colorFilter = null
               )
        }else {

            // An empty letter leaves a blank colored circle.
            Text(
                text = letter,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colors.textColor(),
                style = style.avatarTypography(),
            )
        }
        }
    }
}


/**
 * No colors parameter exists here, so a transparent painter shows the Surface's default color
 * behind it.
 */
@Composable
fun REAvatarImage(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
    painter: Painter,
) {
    Surface(
        modifier = modifier
            .size(50.dp),
        shape = shape,
        tonalElevation = 0.dp,
        shadowElevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxSize(),
            )

        }
    }
}
