/*
 * Holds a hint Text built from a string resource and a MapFieldComponent sample in an error state.
 * A third lambda composes that sample inside RETheme.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MapValueUiModel
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$MapFieldViewKt` {
    /**
     * stringResource resolves R.string.map_address_hint at composition time, so this lambda needs
     * a composition that has Android resources. The text gets 16 dp of padding on every side and
     * uses the small typography.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-983892231`: @Composable () -> Unit =
        {
            Text(
                stringResource(R.string.map_address_hint),
                modifier = Modifier.padding(16.0.dp),
                style = RETheme.typography.small,
            )
        }

    /**
     * The model uses coordinates 0.0, 0.0, a zoom of 16f and active = true. isError is named while
     * the message after it is positional, which compiles only because the named argument sits in
     * its own position.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-708575431`: @Composable () -> Unit =
        {
            val errorMapFieldUiModel =
                MapValueUiModel(
                    id = "id",
                    lat = 0.0,
                    lon = 0.0,
                    address = "Avenida de la Cruz Roja",
                    zoom = 16.0f,
                    active = true,
                )
            MapFieldComponent(
                errorMapFieldUiModel,
                {},
                isError = true,
                "ERROR",
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$876433635`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$-708575431`)
        }
}
