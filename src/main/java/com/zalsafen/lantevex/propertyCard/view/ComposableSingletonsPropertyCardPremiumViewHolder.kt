package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalsafen.lantevex.propertycard_ui.R

// Quality seal icon shown on premium property cards
internal val qualitySealIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_quality_seal),
        contentDescription = "sello de calidad",
    )
}
