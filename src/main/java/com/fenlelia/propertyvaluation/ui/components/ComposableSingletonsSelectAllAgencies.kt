/*
 * Exposes one composable lambda that calls SelectAllAgencies with a Spanish title and body, an
 * options state holding a list with a single agency, and a select-all state.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.propertyvaluation.ui.components.model.AgencyUiModel

/**
 * There are two separate click states, one inside the AgencyUiModel and one for the select-all
 * control, and both start false. The agency has no picture URL and an empty id.
 */
internal val selectAllAgenciesPreview: @Composable (() -> Unit)
    get() = {
        SelectAllAgencies(
            selectAllAgenciesTitle = "Seleccionar todas las agencias",
            selectAllAgenciesBody = "Podrás comparar y elegir la agencia que más se adapte a tus necesidades",
            options = mutableStateOf(
                listOf(
                    AgencyUiModel(
                        name = "Test agency",
                        pictureUrl = null,
                        id = "",
                        isClicked = mutableStateOf(false)
                    )
                )
            ),
            isClicked = mutableStateOf(false)
        )
    }
