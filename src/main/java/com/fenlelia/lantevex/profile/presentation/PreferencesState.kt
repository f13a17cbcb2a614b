/*
 * Preferences screen state. Its only variant holds the loaded user's name and email, plus an
 * optional phone, consent list and takeout state that default to null, empty and Initial.
 */
package com.fenlelia.lantevex.profile.presentation

import com.fenlelia.lantevex.profile.ui.models.ConsentUiModel
import com.fenlelia.lantevex.profile.ui.models.TakeoutUiModel

sealed class PreferencesState {

    data class UserLoaded(
        val name: String,
        val email: String,
        val phone: String? = null,
        val consents: List<ConsentUiModel> = emptyList(),
        val takeoutUiModel: TakeoutUiModel = TakeoutUiModel.Initial
    ) : PreferencesState()
}
