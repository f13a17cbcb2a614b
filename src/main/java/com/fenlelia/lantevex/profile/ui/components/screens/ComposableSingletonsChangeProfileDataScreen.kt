/*
 * Builds a ProfileDataUiModel from fixed sample values (two locations, phone 0, an email, a name
 * and a birth date) and renders ChangeProfileDataScreen with it.
 */
package com.fenlelia.lantevex.profile.ui.components.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.lantevex.profile.ui.models.GenderUiModel
import com.fenlelia.lantevex.profile.ui.models.ProfileDataUiModel

/**
 * Email, fullName and birthDate are held in remembered mutableStateOf holders, so their state
 * survives recomposition; locations and phone are plain values rebuilt on each run.
 */
internal val `lambda-1135337013`: @Composable (() -> Unit) = {
            val locations = listOf(
                "Andalucía",
                "Extremadura"
            )
            val profileDataUiModel = ProfileDataUiModel(
                locations = locations,
                phone = 0,
                email = remember { mutableStateOf("marta.ruiz@mail.example") },
                fullName = remember { mutableStateOf("Marta") },
                birthDate = remember { mutableStateOf("11/11/1111") },
                gender = GenderUiModel.MALE,
            )
            ChangeProfileDataScreen(profileDataUiModel = profileDataUiModel)
        }
