/*
 * Renders the commuting-time part of a property card header as one row: an editable chip, then a
 * small flat button that opens the map. The chip shows an icon for the transport mode, the time in
 * minutes and a delete icon. The injected mapper turns the transport string into that icon's
 * drawable id. The three callbacks are only wired to taps, so any state changes happen in the
 * caller.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.commutingtime.presentation.installed.R as CommutingTimeInstalledR
import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimeTransportMethodMapper
import com.fenlelia.lantevex.commutingtime.ui.components.LantevexEditableChip
import com.fenlelia.lantevex.commutingtime.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

/**
 * Implements PropertyCardHeaderCommutingTime, and its only dependency is the mapper used to choose
 * the leading icon.
 */
class PropertyCardHeaderCommutingTimeInstalled(
    private val propertyCommutingTimeMapper: CommutingTimeTransportMethodMapper
) : PropertyCardHeaderCommutingTime {

    @Composable
    override fun Content(commutingTime: Int, commutingTransport: String, onEditCommutingTimePressed: () -> Unit, onRemoveCommutingTime: () -> Unit, onSeeMapClicked: () -> Unit) {
        // RETheme wraps the row so that RETheme.colors, used for every icon and text tint below,
        // resolves inside this content.
        RETheme {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the chip body calls onEditCommutingTimePressed, while the trailing
                // delete icon has its own no-ripple click handler that calls
                // onRemoveCommutingTime.
                LantevexEditableChip(
                    modifier = Modifier.height(32.dp),
                    onClick = onEditCommutingTimePressed,
                    leadingIcon = {
                        Icon(
                            painter = painterResource(
                                id = propertyCommutingTimeMapper.mapCommutingTimeLogo(
                                    commutingTransport
                                )
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = RETheme.colors.colorOnPrimary
                        )
                    },
                    trailingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_delete_commuting),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .noRippleClickable(onRemoveCommutingTime),
                            tint = RETheme.colors.colorOnPrimary
                        )
                    },
                    content = {
                        Text(
                            text = "$commutingTime ${
                                stringResource(
                                    id = CommutingTimeInstalledR.string.minutes
                                )
                            }",
                            color = RETheme.colors.colorOnPrimary
                        )
                    }
                )

                // Adds an 8dp horizontal gap between the chip and the map button.
                Spacer(Modifier.width(8.dp))
                // Unlike the minutes label, this button's text is a string literal rather than a
                // string resource.
                LantevexButtons.FlatSmallButton(
                    onClick = onSeeMapClicked,
                    text = "Ver en mapa",
                )
            }
        }
    }
}
