/*
 * Draws flat placeholder blocks in place of an advertising slot, choosing the layout from the
 * product type. The entry point gives BANNER a single 250dp block with rounded corners. Any other
 * product type gets a native-style stack of four blocks. Every block is one Box filled with the
 * theme's background-variant colour, and its size and shape come entirely from the modifier the
 * caller passes.
 */
package com.zalsafen.lantevex.properties.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder

@Composable
fun SaitamaAdPlaceHolderComponent(
    productType: AdvertisingPlaceHolder.AdvertisingProductType
) {
    // Only BANNER takes this branch; every other product type falls through to the native layout.
    if (productType == AdvertisingPlaceHolder.AdvertisingProductType.BANNER) {
        SaitamaBasicPlaceHolderComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
                .clip(RoundedCornerShape(24.dp))
        )
    } else {
        SaitamaNativePlaceHolderComponent()
    }
}

@Composable
fun SaitamaBasicPlaceHolderComponent(
    modifier: Modifier
) {
    // Background is chained after the caller's modifier, so any clip the caller set also rounds
    // the painted colour.
    Box(
        modifier = modifier.background(RETheme.colors.colorBackgroundVariant)
    )
}

@Composable
fun SaitamaNativePlaceHolderComponent() {
    // spacedBy puts 16dp between each pair of the four blocks.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SaitamaBasicPlaceHolderComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
                .clip(RoundedCornerShape(24.dp))
        )
        // These middle bars have no clip, so they keep square corners.
        SaitamaBasicPlaceHolderComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
        )
        SaitamaBasicPlaceHolderComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(74.dp)
        )
        // align(Alignment.End) comes from the Column scope and pushes this 115x40 rounded pill to
        // the right edge.
        SaitamaBasicPlaceHolderComponent(
            modifier = Modifier
                .size(115.dp, 40.dp)
                .clip(RoundedCornerShape(24.dp))
                .align(Alignment.End)
        )
    }
}
