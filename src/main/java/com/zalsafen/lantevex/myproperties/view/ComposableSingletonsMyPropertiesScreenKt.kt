/*
 * Keeps four composable lambdas for the my-properties screen as properties of one object, so each
 * is built once and every read returns that same instance.
 */
package com.zalsafen.lantevex.myproperties.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.zalsafen.lantevex.myproperties.R

// Composable lambdas of the my-properties screen that capture no state and are shared as singletons.
@Suppress("ktlint")
object ComposableSingletonsMyPropertiesScreenKt {

    internal val loadingLambda: @Composable () -> Unit = {
        LantevexLoading()
    }

    /**
     * Reads its string from this module's resources during composition and leaves 16 dp below the
     * text.
     */
    internal val publishOtherAdTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.my_properties_publish_other_ad),
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }

    /**
     * Same layout as the lambda above; only the string resource differs.
     */
    internal val twoFreeAdsTextLambda: @Composable () -> Unit = { Text(
        text = stringResource(id = R.string.my_properties_message_two_free_ads),
        modifier = Modifier.padding(bottom = 16.dp)
    ) }

    /**
     * The only lambda that takes an argument: the caller's padding is applied whole to the title
     * text.
     */
    internal val titleLambda: @Composable (PaddingValues) -> Unit = { paddingValues: PaddingValues ->
        Text(
            text = stringResource(id = R.string.my_properties),
            modifier = Modifier.padding(paddingValues)
        )
    }
}
