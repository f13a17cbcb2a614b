/*
 * Bundles profile form data; email, name and date of birth are Compose MutableState, so reads
 * recompose when edited.
 */
package com.fenlelia.lantevex.profile.ui.models

import androidx.compose.runtime.MutableState

data class ProfileDataUiModel(
    val regions: List<String>,
    val selectedRegionIndex: Int,
    val email: MutableState<String>,
    val name: MutableState<String>,
    val dateOfBirth: MutableState<String>,
    val gender: GenderUiModel,
)
