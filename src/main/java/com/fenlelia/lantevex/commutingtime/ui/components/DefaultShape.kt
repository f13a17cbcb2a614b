/*
 * Gives shapes by position: first rounds only its start-side corners by cornerRadius, last only
 * its end-side corners, and intermediate rounds none.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class DefaultShape(val cornerRadius: Dp) : Corners {

    /**
     * A zero radius on every corner gives square edges.
     */
    @Composable
    override fun intermediate(): RoundedCornerShape = RoundedCornerShape(0.dp)

    /**
     * Corners not named here default to zero, so the end side stays square; start and end mirror
     * under right-to-left layout.
     */
    @Composable
    override fun first(): RoundedCornerShape = RoundedCornerShape(
        topStart = cornerRadius,
        bottomStart = cornerRadius
    )

    @Composable
    override fun last(): RoundedCornerShape = RoundedCornerShape(
        topEnd = cornerRadius,
        bottomEnd = cornerRadius
    )
}
