/*
 * Chooses a string resource ID from the state of the instant-app dialogs A/B feature. textByState
 * only checks whether the feature is on. textButtonByVariant also checks the variation, so the
 * button text matches the dialog layout that LantevexSimpleDialog picks for the same variation.
 */
@file:JvmName("InstantMessageUiModelKt")

package com.zalsafen.lantevex.base.ui.view.model

import androidx.annotation.StringRes

import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature

/**
 * Example: textByState(a, b) returns b while isEnabled is true and a otherwise.
 */
fun InstantAppDialogsFeature.textByState(
    @StringRes textFeatureDisabled: Int,
    @StringRes textFeatureEnabled: Int
): Int {
    return if (isEnabled) {
        textFeatureEnabled
    } else {
        textFeatureDisabled
    }
}

fun InstantAppDialogsFeature.textButtonByVariant(
    @StringRes textFeatureDisabled: Int,
    @StringRes textDoubleButtonVariant: Int,
    @StringRes textSingleButtonVariant: Int
): Int = when {
    // The feature being off wins over any variation. An enabled feature with an unrecognised
    // variation also falls through to textFeatureDisabled.
    isEnabled.not() -> textFeatureDisabled
    variation == InstantAppDialogsFeature.VariationType.DoubleButton.variant -> {
        textDoubleButtonVariant
    }
    // Both single-button variants share one text; only the layout separates SingleButton from
    // SingleButtonAndIcon.
    variation == InstantAppDialogsFeature.VariationType.SingleButton.variant ||
            variation == InstantAppDialogsFeature.VariationType.SingleButtonAndIcon.variant -> {
        textSingleButtonVariant
    }
    else -> textFeatureDisabled
}
