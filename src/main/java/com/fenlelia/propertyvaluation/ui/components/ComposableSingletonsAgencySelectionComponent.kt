/*
 * Exposes two composable lambdas that call AgencySelectionComponent with fixed arguments: one with
 * a picture URL and an unchecked state, the other with no URL and a checked state.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

/**
 * The checked state is created inside the lambda, so each call of the lambda starts it at false.
 */
internal val agencySelectionWithImage: @Composable (() -> Unit)
    get() = {
        AgencySelectionComponent(
            agencyName = "AgenciaBCN Real Estate",
            isChecked = mutableStateOf(false),
            agencyPictureUrl = "https://assets.example/statics/img/app_icon_512x512.png",
        )
    }

/**
 * Passing null for agencyPictureUrl covers the case where the component has no image to load.
 */
internal val agencySelectionSelected: @Composable (() -> Unit)
    get() = {
        AgencySelectionComponent(
            agencyName = "AgenciaBCN Real Estate",
            isChecked = mutableStateOf(true),
            agencyPictureUrl = null,
        )
    }
