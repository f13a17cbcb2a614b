/*
 * Composable lambdas render SettingsScreen and SettingsTakeoutComponent with fixed sample values
 * and empty callbacks. Two more lambdas wrap each of them in RETheme by invoking them from its
 * content.
 */
package com.fenlelia.lantevex.profile.ui.components.screens

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.profile.ui.models.TakeoutUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Passes an empty consents list and TakeoutUiModel.Initial. Every callback is an empty lambda, so
 * interactions do nothing.
 */
internal val `lambda-530078088`: @Composable (() -> Unit) = {
        SettingsScreen(
            profileName = "Marta Ruiz",
            profileEmail = "marta.ruiz@mail.example",
            profilePhone = "666666666",
            consentsUiModelImmutableList = emptyList(),
            onConsentToggled = {},
            onResendPhoneValidationClicked = {},
            onChangePersonalInformationClicked = {},
            onChangePasswordClicked = {},
            takeoutState = TakeoutUiModel.Initial,
            onCreateTakeoutClicked = {},
            onConfirmCreateTakeoutClicked = {},
            onCalltoPlatform = {},
            onEmailToPlatform = {},
            onAppSettingsClicked = {},
        )
    }

internal val `lambda-1830843506`: @Composable (() -> Unit) = {
            RETheme {
                // Called inside RETheme's content block, so the settings screen composes under
                // that theme.
                `lambda-530078088`()
            }
        }

/**
 * InProgress receives its title, date and text by name and two empty strings by position for its
 * remaining parameters.
 */
internal val `lambda-1620491287`: @Composable (() -> Unit) = {
        SettingsTakeoutComponent(
            takeoutState = TakeoutUiModel.InProgress(
                title = "Solicitud en progreso", date = "11/10/2025",
                text = "La petición está siendo procesada. Podría tardar hasta 30 días en estar disponible.",
                "", "",
            ),
            onCreateTakeoutClicked = {},
        )
    }

internal val `lambda-766852883`: @Composable (() -> Unit) = {
            RETheme {
                `lambda-1620491287`()
            }
        }
